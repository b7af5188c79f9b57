/*
 * Detail screen with a round spin view of timer choices. It fills the view with five labels and a
 * circle background, and sends back clicks to TimerBackClickListener and item clicks to
 * TimerRoundItemClickListener.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.view.pagesmsccontent.showboxgubang.RoundSpinView;

public class GBDetailsTimerFragment extends GBDetailsBaseFragment {
    RoundSpinView spinView;
    String[] timerValues = null;

    @Override
    protected int getLayoutId() {
        return R.layout.gbshowbox_details_timer;
    }

    @Override
    protected int getTitleResId() {
        return R.string.gbsb_title_timer;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.spinView = (RoundSpinView) this.rootView.findViewById(R.id.vgbsb_details_timer);
        int[] icons = {R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
        // The five labels and five layout entries go to init together, one entry per label.
        this.timerValues = new String[]{"02", "04", "08", "12", "01"};
        int[] layouts = new int[]{0, 0, 0, 0, 0};
        // The third argument is half the screen width minus 50: a 1080 px wide screen gives 490.
        this.spinView.init(300, 300, (WAApplication.instance.screenWidth / 2) - 50, layouts, this.timerValues, R
                .drawable.icon_gb_showbox_timer_circle);
    }

    @Override
    protected void onTimerChanged(ShowboxController controller) {
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        this.backButton.setOnClickListener(new TimerBackClickListener(this));
        this.spinView.setOnRoundItemClickListener(new TimerRoundItemClickListener(this));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }
}
