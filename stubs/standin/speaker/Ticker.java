/*
 * Stand-in for a Wi-Fi speaker's own clock: moves to the next track when one ends, finishes a
 * firmware upgrade, and turns the GB showbox off when its sleep timer runs out.
 */
package standin.speaker;

class Ticker implements Runnable {
    private final Speaker speaker;

    Ticker(Speaker speaker) {
        this.speaker = speaker;
    }

    @Override
    public void run() {
        try {
            boolean ended;
            synchronized (Speakers.LOCK) {
                Track t = speaker.currentTrack();
                ended = speaker.master == null && t != null && speaker.transportState.equals("PLAYING")
                        && !speaker.isInputMedium() && speaker.elapsed() >= t.duration;
            }
            if (ended) {
                speaker.step(1, false);
            }
            speaker.timerText();
            speaker.finishUpgradeIfDue();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
