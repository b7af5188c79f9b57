// Stand-in for the Cling UPnP library's GENA callback: receives NOTIFY messages, answers them and
// hands their property sets to the subscription's callback.
package org.teleal.cling.controlpoint;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.state.StateVariableValue;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.transport.Xml;
import org.w3c.dom.Element;

class NotifyHandler implements HttpHandler {
    final ControlPoint controlPoint;

    NotifyHandler(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String sid = exchange.getRequestHeaders().getFirst("SID");
        String seq = exchange.getRequestHeaders().getFirst("SEQ");
        String body = read(exchange.getRequestBody());
        SubscriptionCallback callback = null;
        if ("NOTIFY".equalsIgnoreCase(exchange.getRequestMethod()) && sid != null) {
            callback = controlPoint.awaitSubscription(sid.trim());
        }
        exchange.sendResponseHeaders(callback == null ? 412 : 200, -1);
        exchange.close();
        if (callback == null) return;
        try {
            GENASubscription subscription = callback.getSubscription();
            synchronized (subscription) {
                Element root = Xml.parse(body).getDocumentElement();
                for (Element property : Xml.children(root, "property")) {
                    for (Element variable : Xml.children(property)) {
                        String name = Xml.name(variable);
                        subscription.h().put(name, new StateVariableValue(name, variable.getTextContent()));
                    }
                }
                // An event whose SEQ is not above the current one is still applied here and resets
                // the sequence, unlike Cling, which ignores such an event and keeps its sequence.
                long sequence = seq == null ? 0 : Long.parseLong(seq.trim());
                if (subscription.g() != null && sequence > subscription.g().b() + 1) {
                    callback.a(subscription, (int) (sequence - subscription.g().b() - 1));
                }
                subscription.setCurrentSequence(new UnsignedIntegerFourBytes(sequence));
                callback.a(subscription);
            }
        } catch (Exception ex) {
            Log.e("ControlPoint", "Bad event message for " + sid, ex);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
