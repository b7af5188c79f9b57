/*
 * Stand-in for a Wi-Fi speaker's factory reset, run just after it has answered restoreToDefault.
 */
package standin.speaker;

class RestoreTask implements Runnable {
    private final Speaker speaker;

    RestoreTask(Speaker speaker) {
        this.speaker = speaker;
    }

    @Override
    public void run() {
        speaker.restoreToDefault();
    }
}
