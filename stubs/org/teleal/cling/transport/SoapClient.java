// Stand-in for the Cling UPnP library's SOAP action client: posts one action call to the
// service's control URL and reads the outputs (or the fault) from the answer.
package org.teleal.cling.transport;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.Service;
import org.w3c.dom.Element;

public class SoapClient {

    /**
     * Sends the call. The outputs go into the invocation's output map; a refused call sets its
     * failure text. Returns the HTTP status; throws when nothing usable came back.
     */
    public static UpnpResponse invoke(ActionInvocation invocation) throws Exception {
        Action action = invocation.getAction();
        if (action == null) {
            invocation.setFailure("The service has no such action");
            return null;
        }
        Service service = action.getService();
        if (service.getControlURL() == null) {
            invocation.setFailure("The service has no control URL");
            return null;
        }
        String type = service.getServiceType();
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        body.append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ");
        body.append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        body.append("<u:").append(action.getName()).append(" xmlns:u=\"").append(Xml.escape(type)).append("\">");
        Set<String> names = new LinkedHashSet<String>();
        for (ActionArgument argument : action.getArguments()) {
            if (argument.isInput() && invocation.getInputMap().containsKey(argument.getName())) names.add(argument.getName());
        }
        // Inputs the SCPD does not declare are still sent, after the declared ones, where Cling's
        // SOAP writer sends only the action's declared input arguments.
        names.addAll(invocation.getInputMap().keySet());
        for (String name : names) {
            Object value = invocation.getInputMap().get(name);
            body.append('<').append(name).append('>').append(Xml.escape(value == null ? "" : value.toString()))
                    .append("</").append(name).append('>');
        }
        body.append("</u:").append(action.getName()).append("></s:Body></s:Envelope>");

        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        headers.put("SOAPACTION", "\"" + type + "#" + action.getName() + "\"");
        HttpClient.Response response = HttpClient.send("POST", service.getControlURL(), headers,
                body.toString().getBytes(StandardCharsets.UTF_8));
        UpnpResponse status = new UpnpResponse(response.status, response.reason);

        Element content = null;
        if (response.body.length > 0) {
            try {
                Element envelope = Xml.parse(response.text()).getDocumentElement();
                Element soapBody = Xml.child(envelope, "Body");
                if (soapBody != null && !Xml.children(soapBody).isEmpty()) content = Xml.children(soapBody).get(0);
            } catch (Exception e) {
                if (response.status == 200) throw e;
            }
        }
        if (content != null && Xml.name(content).equals("Fault")) {
            Element error = null;
            Element detail = Xml.child(content, "detail");
            if (detail != null) error = Xml.child(detail, "UPnPError");
            String code = error == null ? null : Xml.text(error, "errorCode");
            String description = error == null ? Xml.text(content, "faultstring") : Xml.text(error, "errorDescription");
            invocation.setFailure("(" + code + ") " + description);
            return status;
        }
        if (response.status != 200 || content == null) {
            invocation.setFailure("Action " + action.getName() + " was not answered");
            return status;
        }
        for (Element output : Xml.children(content)) {
            // Every output is kept as plain text here, where Cling converts each output by its
            // state variable's datatype, so an unsigned integer arrives as a number object.
            invocation.setOutput(Xml.name(output), output.getTextContent());
        }
        return status;
    }
}
