/*
 * Stand-in for the end of a speaker's WPS handshake with the home router: the speaker joins it.
 */
package standin.speaker;

class WpsJoinTask implements Runnable {
    private final Speaker sp;
    private final AccessPoint router;

    WpsJoinTask(Speaker sp, AccessPoint router) {
        this.sp = sp;
        this.router = router;
    }

    @Override
    public void run() {
        sp.joinRouter(router.ssid, router.password);
    }
}
