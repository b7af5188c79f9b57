package com.galsaza.view.pagesmsccontent;

import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.awaitMessage;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.click;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.type;
import static com.galsaza.view.pagesmsccontent.ServiceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.galsaza.view.pagesmsccontent.pandora.PandoraFragment;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoggedOutFragment;
import com.galsaza.view.pagesmsccontent.pandora.PandoraLoginFragment;
import com.pulltorefresh.library.view.PTRListView;
import com.nie.showbox.R;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;

/** Pandora through the speaker: log in (with or without a proxy), the stations, play, log out. */
@RunWith(RobolectricTestRunner.class)
public class PandoraTest {
    @AfterClass
    public static void stop() {
        com.galsaza.app.TestWAApplication.stopStandIns();
    }

    /** The speaker starts each test with no account and no stored queues. */
    @Before
    public void forgetAccounts() {
        speaker(0).queues.clear();
        speaker(0).accounts.clear();
    }

    @Test
    public void logInThroughAProxyListsTheStationsAndPlaysOne() {
        ServiceScreens app = new ServiceScreens();
        app.openMenu("pandora");
        PandoraLoginFragment login = app.await(PandoraLoginFragment.class);
        type(login, R.id.vpandora_name, "dee");
        type(login, R.id.vpandora_pwd, "pw");
        View proxy = login.getView().findViewById(R.id.vpandora_agent_hide);
        assertEquals(View.GONE, proxy.getVisibility());
        click(login, R.id.vpandora_open);
        assertEquals(View.VISIBLE, proxy.getVisibility());
        type(login, R.id.vpandora_agent, "proxy.example");
        type(login, R.id.vpandora_port, "8080");
        click(login, R.id.vpandora_login);

        final PandoraFragment stations = app.await(PandoraFragment.class);
        final Speaker sp = speaker(0);
        assertEquals("1", sp.queues.get("Pandora").info.get("LoginStatus"));
        assertEquals("proxy.example:8080", sp.queues.get("Pandora").info.get("Http_proxy"));
        app.awaitText("Pandora dee 2");
        assertTrue(app.texts().contains("dee"));

        final ListView list = ((PTRListView) stations.getView().findViewById(R.id.vlist)).getRefreshableView();
        until("the station rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 2;
            }
        });
        list.performItemClick(list.getChildAt(2), 2, 2);
        until("the second station playing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.queue.name.equals("Pandora dee 2") && sp.transportState.equals("PLAYING") && sp.index == 0;
            }
        });
        app.settle();
    }

    @Test
    public void refusedLoginStaysThenLogInWithoutProxyAndLogOut() {
        ServiceScreens app = new ServiceScreens();
        app.openMenu("pandora");
        PandoraLoginFragment login = app.await(PandoraLoginFragment.class);
        type(login, R.id.vpandora_name, "eve");
        click(login, R.id.vpandora_login);
        awaitMessage(login.getString(R.string.pandora_login_failed));
        assertEquals("2", speaker(0).queues.get("Pandora").info.get("LoginStatus"));
        assertTrue(app.content() instanceof PandoraLoginFragment);

        type(login, R.id.vpandora_pwd, "pw");
        click(login, R.id.vpandora_login);
        PandoraFragment stations = app.await(PandoraFragment.class);
        assertEquals("", speaker(0).queues.get("Pandora").info.get("Http_proxy"));
        app.awaitText("Pandora eve 1");

        click(stations, R.id.vmore); // the user name: switch user, which logs out
        login = app.await(PandoraLoginFragment.class);
        until("the speaker signed out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !speaker(0).queues.containsKey("Pandora") && !speaker(0).queues.containsKey("Pandora eve 1");
            }
        });
        assertEquals("eve", String.valueOf(((android.widget.TextView) login.getView().findViewById(R.id.vpandora_name)).getText()));
        click(login, R.id.vback);
        app.await(PandoraLoggedOutFragment.class);
        app.awaitText(app.home.getString(R.string.pandora_logged_out));

        app.openMenu("pandora");
        app.run(500);
        app.await(PandoraLoginFragment.class);
        assertFalse(speaker(0).queues.containsKey("Pandora"));
    }
}
