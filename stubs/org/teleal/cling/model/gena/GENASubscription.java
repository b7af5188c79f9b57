// Stand-in for the Cling UPnP library's GENASubscription: one event subscription to a service of a
// device and the values its events last carried.
package org.teleal.cling.model.gena;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.state.StateVariableValue;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public class GENASubscription {
    final Service service;
    String subscriptionId;
    int durationSeconds = 1800;
    UnsignedIntegerFourBytes currentSequence;
    final Map<String, StateVariableValue> currentValues = new LinkedHashMap<String, StateVariableValue>();
    volatile boolean active;
    ScheduledFuture<?> renewal;

    public GENASubscription(Service service) {
        this.service = service;
    }

    public Service getService() {
        return service;
    }

    /** getSubscriptionId (the SID the device gave). */
    public String d() {
        return subscriptionId;
    }

    /** getCurrentSequence: the SEQ of the last event. */
    public UnsignedIntegerFourBytes g() {
        return currentSequence;
    }

    /** getCurrentValues: the state variables of the last event, by name. */
    public Map<String, StateVariableValue> h() {
        return currentValues;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setCurrentSequence(UnsignedIntegerFourBytes currentSequence) {
        this.currentSequence = currentSequence;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public ScheduledFuture<?> getRenewal() {
        return renewal;
    }

    public void setRenewal(ScheduledFuture<?> renewal) {
        this.renewal = renewal;
    }

    @Override
    public String toString() {
        return "(GENASubscription) " + subscriptionId + " " + service;
    }
}
