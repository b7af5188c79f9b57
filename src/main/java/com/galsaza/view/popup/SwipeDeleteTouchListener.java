/*
 * Adds swipe-left-to-reveal-delete to a ListView whose items are view groups containing a
 * list_display_view_container row. ACTION_DOWN hit-tests the touched item, adds a delete TextView
 * behind its content on first use and starts a VelocityTracker; ACTION_MOVE drags the content left
 * after cancelling the list's own handling; ACTION_UP animates it open with revealRow or back with
 * hideRow. openRow records the one open row, and touching another row closes it first. Item clicks
 * reach the static eventHandler through ItemClickHandler only when no row is open or moved.
 */
package com.galsaza.view.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nie.showbox.R;

public class SwipeDeleteTouchListener implements View.OnTouchListener, AbsListView.OnScrollListener {
    /**
     * Static, so every instance shares it and each new listener replaces the callback for all of
     * them; ItemClickHandler reads it.
     */
    static SwipeCallback eventHandler;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only the first visible position is recorded, in a static field shared by all instances.
        firstVisible = firstVisibleItem;
    }

    public static int firstVisible = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * List position under the finger at ACTION_DOWN, used by ItemClickHandler for clicks.
     */
    int touchedPosition;
    /**
     * 按下，滑动，释放，过程中 所选的当前行 或 顶部 行。
     */
    ViewGroup currentRow, openRow;
    /**
     * 按下，滑动，释放，过程中 所选的当前行的容器，包含stub和删除按钮
     */
    ViewGroup rowContainer;
    /**
     * 列表宽度
     */
    private int listWidth = 1;
    /**
     * 行revealed时 偏移量
     */
    private int slideDistance = 1;
    /**
     * 删除按钮 尺寸
     */
    private int deleteWidth = 1, rowHeight = 1;
    /**
     * Activity引用
     */
    Activity activity;
    /**
     * 列表View引用
     */
    private ListView listView;
    /**
     * 删除按钮是否显示
     */
    public boolean deleteShown = false;
    String normalColor = "#FFFFFF";
    /**
     * 删除按钮显示背景色
     */
    String deleteColor = "#FF0000";
    String deleteText = "";
    /**
     * The delete view most recently added by addDeleteButton; RowRevealListener attaches its touch
     * listener.
     */
    TextView deleteButton;
    /**
     * 滑动灵敏度
     */
    private int touchSlop, minFlingVelocity, maxFlingVelocity;

    public SwipeDeleteTouchListener(ListView listView, SwipeCallback callback, Activity ac) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        touchSlop = vc.getScaledTouchSlop();
        // Flings must reach 16 times the system minimum velocity before they count.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.listView = listView;
        this.activity = ac;
        eventHandler = callback;
        this.deleteText = activity.getResources().getString(R.string.remove);
        final SwipeDeleteTouchListener v = this;
        // Takes over the list's item click and scroll listeners; the touch listener itself is not
        // attached here.
        this.listView.setOnItemClickListener(new ItemClickHandler(v));
        this.listView.setOnScrollListener(this);
    }

    /**
     * 在行容器中添加删除按钮
     */
    private void addDeleteButton() {
        // Inserted at index 0 of the row container so it is drawn beneath the row content and
        // uncovered as the content slides left; it sits at the right edge, one row high and
        // deleteWidth wide, both set before this runs.
        deleteButton = new TextView(activity.getApplicationContext());

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteButton.setId(123456);
        deleteButton.setLayoutParams(lp);
        deleteButton.setGravity(Gravity.CENTER_HORIZONTAL);
        deleteButton.setText(this.deleteText);
        deleteButton.setWidth(this.deleteWidth);
        // Top padding of a third of the row height pushes the text a third of the way down the
        // button.
        deleteButton.setPadding(0, this.rowHeight / 3, 0, 0);
        deleteButton.setHeight(this.rowHeight);
        deleteButton.setBackgroundColor(Color.parseColor(deleteColor));
        deleteButton.setTextColor(Color.parseColor(normalColor));

        this.rowContainer.addView(deleteButton, 0);
    }

    /**
     * 隐藏滑动删除按钮
     *
     * @param theRow 要复位的行
     */
    public void hideRow(View theRow) {

        // Slides the row back to x 0 and full alpha with the default duration; RowHideListener
        // then removes the delete button and clears deleteShown, while openRow is left for callers
        // to clear.
        theRow.animate().translationX(0).alpha(1).setListener(new RowHideListener(this));
    }

    /**
     * 滑动后显示删除按钮
     */
    private void revealRow() {
        // openRow is set at once, before the animation ends; deleteShown follows only when
        // RowRevealListener runs.
        this.openRow = this.currentRow;
        int moveTo = slideDistance;
        this.currentRow.animate()
                .translationX(-moveTo)
                .setDuration(300).setListener(new RowRevealListener(this));
    }

    float translation;

    private boolean busy;
    private float downX, downY, lastDeltaY;

    private boolean swiping;

    private VelocityTracker velocityTracker;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        boolean returnValue = false;
        // listWidth starts at 1 as a not-yet-measured marker; the first touch after layout sets
        // it, and the delete width and slide distance to a quarter of it, e.g. 720px gives 180px.
        if (listWidth < 2) {
            listWidth = listView.getWidth();
            deleteWidth = listWidth / 4;
            slideDistance = deleteWidth;

        }

        float swipeFraction = 0.125f;   // 滑动距离 与 移动回弹
        // e.g. a 720px list gives 90px, the drag needed on release to open a row.
        int swipeDistance = (int) (listWidth * swipeFraction);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {

                if (!busy) {

                    Rect frame = new Rect();
                    int childCount = listView.getChildCount();
                    int[] listViewCoords = new int[2];
                    listView.getLocationOnScreen(listViewCoords);
                    // Raw screen coordinates minus the list's screen origin give list-relative
                    // points, the same space as the children's hit rects.
                    int x = (int) event.getRawX() - listViewCoords[0];
                    int y = (int) event.getRawY() - listViewCoords[1];
                    for (int i = 0; i < childCount; i++) {
                        // Each visible child is cast to ViewGroup, so list items must be view
                        // groups holding list_display_view_container.
                        ViewGroup child = (ViewGroup) listView.getChildAt(i);
                        child.getHitRect(frame);
                        if (frame.contains(x, y)) {
                            this.rowContainer = child;

                            this.currentRow = (ViewGroup) child.findViewById(R.id.list_display_view_container);
                            // One child means no delete button yet, so each row container gets at
                            // most one, sized to its current height.
                            if (this.rowContainer.getChildCount() == 1) {
                                this.rowHeight = this.rowContainer.getHeight();
                                addDeleteButton();
                            }

                            if ((this.openRow != null) && (this.currentRow != this.openRow)) { // 选择了另一个-隐藏插入...
                                // Touching a different row only closes the open one; returning
                                // false without forwarding the event means this touch starts
                                // neither a swipe nor a click.
                                hideRow(this.openRow);
                                this.openRow = null;
                                this.currentRow = null;
                                return returnValue;
                            }
                            break;
                        }

                    }

                    // Tracking starts only when a row was hit; the velocity tracker doubles as the
                    // marker that UP, CANCEL and MOVE check.
                    if (this.currentRow != null) {
                        this.downX = event.getRawX();
                        this.downY = event.getRawY();
                        this.velocityTracker = VelocityTracker.obtain();
                        this.velocityTracker.addMovement(event);
                    } else {
                        this.currentRow = null;
                    }

                    // The down is passed on to the list so it can still show the press and fire
                    // item clicks, then consumed.
                    this.touchedPosition = this.listView.pointToPosition((int) event.getX(), (int) event.getY());
                    v.onTouchEvent(event);
                    returnValue = true;
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // No tracker means the down found no row or was swallowed by closing another row.
                if (this.velocityTracker == null) {
                    break;
                }

                float deltaX = event.getRawX() - this.downX;
                this.velocityTracker.addMovement(event);
                // Units of 1000 give pixels per second, the scale of the fling limits.
                this.velocityTracker.computeCurrentVelocity(1000);
                float velocityX = this.velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(this.velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;

                // A drag past swipeDistance decides by distance alone; otherwise a fling counts
                // when within the speed limits, more horizontal than vertical, and moving the same
                // way as the drag.
                if (Math.abs(deltaX) > swipeDistance) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if ((this.minFlingVelocity <= absVelocityX) && (absVelocityX <= this.maxFlingVelocity) && (absVelocityY < absVelocityX)) {
                    boolean flingRight;
                    if (velocityX < 0) {
                        flingRight = true;
                    } else {
                        flingRight = false;
                    }

                    // flingRight is true for negative velocity, so this holds when velocity and
                    // drag share a sign.
                    if (flingRight == (deltaX < 0)) {
                        dismiss = true;
                    }

                    if (velocityTracker.getXVelocity() > 0) {
                        dismissRight = true;
                    }
                }
                // Only leftward drags reveal. A reveal needs the full swipeDistance and less than
                // 100px vertical drift; any other left drag snaps back.
                if (deltaX < 0 && dismiss) {
                    this.listView.setDrawSelectorOnTop(false);
                    if (dismiss && !dismissRight && deltaX <= -swipeDistance && Math.abs(this.lastDeltaY) < 100) {
                        revealRow();
                    } else {
                        hideRow(this.currentRow);
                    }
                } else if (deltaX != 0) {
                    // Any other horizontal move, rightward or too short, snaps back; a drag of
                    // exactly 0 leaves the row untouched so the tap can act as a click.
                    hideRow(this.currentRow);
                }

                // Reset for the next gesture; openRow stays set when a row was revealed.
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.downX = 0.0F;
                this.currentRow = null;
                this.swiping = false;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (this.velocityTracker == null) {
                    break;
                }
                // A cancel snaps the row back and forgets it as the open row.
                hideRow(this.currentRow);
                if (this.openRow == this.currentRow) {
                    this.openRow = null;
                }
                this.velocityTracker.recycle();
                this.velocityTracker = null;
                this.downX = 0.0F;
                this.currentRow = null;
                this.swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float deltaX = event.getRawX() - this.downX;
                float deltaY = event.getRawY() - this.downY;
                // Saved for ACTION_UP, which refuses to open a row after 100px or more of vertical
                // drift.
                this.lastDeltaY = deltaY;

                if (this.velocityTracker != null && !this.busy) {
                    // Rightward moves are ignored entirely, not even fed to the tracker.
                    if (deltaX > 0) {
                        break;
                    }
                    this.velocityTracker.addMovement(event);

                    // Horizontal travel beyond five touch slops with under 50px vertical starts a
                    // swipe; the list gets a synthetic cancel, with the pointer index shifted into
                    // the action's upper bits, so it drops its own press and scroll handling, and
                    // more than 50px vertical ends swiping.
                    if ((Math.abs(deltaX) > this.touchSlop * 5) && (Math.abs(deltaY) < 50)) {
                        this.swiping = true;
                        this.listView.requestDisallowInterceptTouchEvent(true);
                        MotionEvent cancelEvent = MotionEvent.obtain(event);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << 8));
                        this.listView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    } else if (Math.abs(deltaY) > 50) {
                        this.swiping = false;
                    }

                    if (this.swiping && deltaX < 0) {
                        // The row follows the finger only while less than deleteWidth off; past
                        // that it stays at its last offset, e.g. with a 180px width a 200px drag
                        // leaves it just short of -180.
                        if ((-deltaX) < this.deleteWidth) {
                            this.currentRow.setTranslationX(deltaX);
                        }
                    } else if (this.swiping) {
						// Reached only while swiping with deltaX exactly 0, which returns the row
						// to rest.
						hideRow(this.currentRow);
					}
                }

                break;
            }
        }

        return returnValue;
    }

}
