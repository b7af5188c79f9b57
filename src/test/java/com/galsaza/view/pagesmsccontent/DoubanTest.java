package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.awaitMessage;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.click;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.type;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galsaza.app.WAApplication;
import com.galsaza.view.handlers.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.view.pagesmsccontent.douban.DoubanRegisterFragment;
import com.galsaza.view.pagesmsccontent.douban.LoginResultFragment;
import com.nie.showbox.R;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.speaker.Speaker;

/** Douban through the speaker: log in, register, the stations, play, like, skip, log out. */
@RunWith(RobolectricTestRunner.class)
public class DoubanTest {
    @AfterClass
    public static void stop() {
        com.galsaza.app.TestWAApplication.stopStandIns();
    }

    /** The speaker starts each test with no account and no stored queues. */
    @Before
    public void forgetAccounts() {
        // Leftover "Douban" queues would carry an earlier LoginStatus, and leftover accounts or
        // song records would let the registration and like checks pass on an earlier test's
        // entries.
        speaker(0).queues.clear();
        speaker(0).accounts.clear();
        speaker(0).songsRecord.clear();
    }

    /** Logs in from the Douban menu entry and waits for the user's stations. */
    private static LoginResultFragment logIn(ServiceScreens app, String user, String password) {
        app.openMenu("douban");
        DoubanLoginFragment login = app.await(DoubanLoginFragment.class);
        type(login, R.id.vdouban_login_edit_name, user);
        type(login, R.id.vdouban_login_edit_pwd, password);
        click(login, R.id.vdouban_login_confirm);
        // A rejected password keeps DoubanLoginFragment in the content frame, so reaching
        // LoginResultFragment here is what confirms the login was accepted.
        return app.await(LoginResultFragment.class);
    }

    /** Waits until the stations' grid shows two stations, and returns it. */
    private static ViewGroup stations(final LoginResultFragment result) {
        // The grid sits inside the first row of the R.id.vlist list, and that row exists only once
        // the list has laid out. That is why the child count is checked before getChildAt(0) is
        // read.
        until("the station grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView groups = (ListView) result.getView().findViewById(R.id.vlist);
                // More than one station is required because the playback test clicks the grid's
                // child at index 1.
                return groups.getChildCount() > 0 && ((ViewGroup) groups.getChildAt(0).findViewById(R.id.vgrid)).getChildCount() > 1;
            }
        });
        // The grid is looked up again because the Callable can return only a Boolean.
        return (ViewGroup) ((ListView) result.getView().findViewById(R.id.vlist)).getChildAt(0).findViewById(R.id.vgrid);
    }

    @Test
    public void logInShowsTheUserAndStationsAndTheSpeakerKeepsTheAccount() {
        final ServiceScreens app = new ServiceScreens();
        logIn(app, "ann@example.com", "secret");
        Speaker sp = speaker(0);
        // On success the speaker keeps a "Douban" queue whose info holds LoginStatus "1" and the
        // user name; a wrong password leaves "2" there instead.
        assertEquals("1", sp.queues.get("Douban").info.get("LoginStatus"));
        assertEquals("ann@example.com", sp.queues.get("Douban").info.get("Login_username"));
        app.awaitText("ann@example.com");
        app.awaitText("Douban ann@example.com 1");

        // the speaker keeps the account: the menu entry opens the stations again
        app.openMenu("douban");
        // The result page from the first login is still showing, so without this pause the await
        // below could match it before the menu tap has taken effect. The page text then ends in 2
        // rather than 1.
        app.run(500);
        app.await(LoginResultFragment.class);
        app.awaitText("Douban ann@example.com 2");
    }

    @Test
    public void registeredAccountLogsInWithItsPasswordOnlyAndLogsOut() {
        final ServiceScreens app = new ServiceScreens();
        app.openMenu("douban");
        DoubanLoginFragment login = app.await(DoubanLoginFragment.class);
        click(login, R.id.vdouban_login_register);
        DoubanRegisterFragment register = app.await(DoubanRegisterFragment.class);
        click(register, R.id.vpandora_regist_confirm);
        // Confirming with both fields empty must not reach the speaker, so no account is stored.
        assertTrue("empty fields are not sent", speaker(0).accounts.isEmpty());
        type(register, R.id.vdouban_register_edit_name, "bob");
        type(register, R.id.vdouban_register_edit_pwd, "pw1");
        click(register, R.id.vpandora_regist_confirm);
        login = app.await(DoubanLoginFragment.class);
        assertEquals("pw1", speaker(0).accounts.get("bob"));

        type(login, R.id.vdouban_login_edit_name, "bob");
        type(login, R.id.vdouban_login_edit_pwd, "wrong");
        click(login, R.id.vdouban_login_confirm);
        // A wrong password shows the douban_login_2 message and leaves the user on the login page.
        awaitMessage(login.getString(R.string.douban_login_2));
        assertEquals("2", speaker(0).queues.get("Douban").info.get("LoginStatus"));
        assertTrue(app.content() instanceof DoubanLoginFragment);

        type(login, R.id.vdouban_login_edit_pwd, "pw1");
        click(login, R.id.vdouban_login_confirm);
        LoginResultFragment result = app.await(LoginResultFragment.class);
        app.awaitText("Douban bob 1");

        // R.id.vmore signs out from the result page. The test then also polls the speaker, because
        // the page change alone does not show that both Douban queues were removed.
        click(result, R.id.vmore);
        app.await(DoubanLoginFragment.class);
        until("the speaker signed out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !speaker(0).queues.containsKey("Douban") && !speaker(0).queues.containsKey("Douban bob 1");
            }
        });
        app.openMenu("douban");
        // The login page is already showing after the sign-out, so this pause keeps the await from
        // passing on that old page.
        app.run(500);
        app.await(DoubanLoginFragment.class);
    }

    @Test
    public void stationPlaysOnTheSpeakerAndItsSongIsLikedAndSkipped() {
        final ServiceScreens app = new ServiceScreens();
        LoginResultFragment result = logIn(app, "cy", "pw");
        app.awaitText("Douban cy 2");
        // Clicking the second station's preset should start a queue on the speaker named after the
        // login, in PLAYING state.
        stations(result).getChildAt(1).findViewById(R.id.vpreset).performClick();
        final Speaker sp = speaker(0);
        until("the second station playing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.queue.name.equals("Douban cy 2") && sp.transportState.equals("PLAYING");
            }
        });

        final PlayControlFragment control = (PlayControlFragment) app.home.getSupportFragmentManager().findFragmentById(R.id.vplayctrl);
        // The like button is clicked only once the app's selected device reports a Douban album
        // and R.id.vkeep is enabled.
        until("the Douban song on the player", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WAApplication.instance.selectedDevice.playerStatus.currentAlbum instanceof com.galsaza.device.DoubanAlbumInfo
                        && control.getView().findViewById(R.id.vkeep).isEnabled();
            }
        });
        click(control, R.id.vkeep);
        until("the song liked", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One tap on keep records "like_song" under song id "201". The check below
                // confirms that no "unlike_song" was recorded along with it.
                return "like_song".equals(sp.songsRecord.get("201"));
            }
        });
        assertFalse(sp.songsRecord.containsValue("unlike_song"));

        // Next advances the speaker's queue index from 0 to 1.
        click(control, R.id.vsong_next);
        until("the next song", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.index == 1;
            }
        });
    }

    /** The screen's size as the start stores it: two stations a row, the current queue down at the bottom edge. */
    @Test
    public void stationsStandTwoToARowAndTheCurrentQueueOpensAtTheBottom() {
        ServiceScreens app = new ServiceScreens();
        LoginResultFragment result = logIn(app, "cy", "pw");
        ViewGroup grid = stations(result);
        // The second station's right edge lying within the grid's width means two stations fit
        // side by side.
        assertTrue("the second station within the row", grid.getChildAt(1).getRight() <= grid.getWidth());

        click((PlayControlFragment) app.home.getSupportFragmentManager().findFragmentById(R.id.vplayctrl), R.id.vsong_list);
        // Robolectric's shadow application keeps the most recent PopupWindow, which is the queue
        // list that R.id.vsong_list opened.
        PopupWindow queue = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's window y equals the display's full pixel height, which places it at the
        // screen's bottom edge.
        assertEquals(result.getResources().getDisplayMetrics().heightPixels,
                ((WindowManager.LayoutParams) queue.getContentView().getRootView().getLayoutParams()).y);
    }
}
