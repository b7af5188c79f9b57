/*
 * Stand-in for one GENA event subscription held by a Wi-Fi speaker: the subscriber's callback
 * URLs, its SID, its expiry and the event sequence number.
 */
package standin.speaker;

import java.net.URL;
import java.util.List;

class Subscription {
    final String sid;
    final String service;
    final List<URL> callbacks;
    long expires;
    long seq;

    Subscription(String sid, String service, List<URL> callbacks, long expires) {
        this.sid = sid;
        this.service = service;
        this.callbacks = callbacks;
        this.expires = expires;
    }
}
