/*
 * Stand-in registry for the web services the app calls: registers, on the stand-in web host, one
 * handler for each host the app names (the music services share one catalogue).
 */
package standin.web;

public final class WebServices {
    private WebServices() {
    }

    public static void register(WebHost web) {
        Catalogue music = new Catalogue();
        web.register(TtpodSearch.HOST, new TtpodSearch(music));
        web.register(Dongting.HOST, new Dongting(music));
        web.register(BaiduMusic.HOST, new BaiduMusic(music));
        TtpodLists lists = new TtpodLists(music);
        for (String host : TtpodLists.HOSTS) {
            web.register(host, lists);
        }
        web.register(Ximalaya.HOST, new Ximalaya());
        web.register(TuneIn.HOST, new TuneIn());
    }
}
