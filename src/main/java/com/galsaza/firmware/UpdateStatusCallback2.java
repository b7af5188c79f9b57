/*
 * Reacts to each reply of a firmware status poll by matching its status code and calling the
 * matching handler on the FirmwareStatusWatcher, with which it shares the pollCount and errorCount
 * fields. Codes 20, 31 and 32 end the loop after their handler. A 22 that brings errorCount to 4
 * also ends it. Every other reply, recognised or not, triggers another poll, and failed polls
 * retry until four fail in a row.
 */
package com.galsaza.firmware;

import com.galsaza.http.HttpCallback;

class UpdateStatusCallback2 extends HttpCallback {
    final FirmwareStatusWatcher updater;

    UpdateStatusCallback2(FirmwareStatusWatcher updater) {
        this.updater = updater;
    }

    @Override
    public void onResponse(String status) {

        // Once the static cancelled flag is set, replies are dropped without polling again, which
        // stops the loop.
        if (FirmwareUpdater.cancelled) return;

        FirmwareUpdater.log("onUpdateStatus continue ==>" + status);

        // 固件发来正常更新状态
        updater.pollCount = 0;

        if (status.equals("10")) {
            updater.onStart();
        } else {
            if (status.equals("20")) {
                updater.onStatus20();
                return;
            } else if (status.equals("25")) {
                updater.errorCount = 0;
                updater.onStatus25();

            } else if (status.equals("40")) {
                updater.errorCount = 0;
                updater.onStatus40();

            } else if (status.equals("22")) {
                // Only 25, 40 and 32 zero errorCount, so the sequence 22, 22, 10, 22, 22 still
                // reaches 4 and calls onStatus22.
                updater.errorCount++;
                if (updater.errorCount >= 4) {
                    updater.onStatus22();
                    return;
                }

            } else if (status.equals("31")) {
                updater.onStatus31();
                return;

            } else if (status.equals("32")) {
                updater.errorCount = 0;
                updater.onStatus32();
                return;

            }
        }

        // ask for the next status
        updater.poll();

    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
        updater.pollCount++;

        // Any response resets pollCount, so only four failures in a row end polling with
        // onStatusTimeout.
        if (updater.pollCount >= 4) {
            if (updater.listener != null) {
                updater.listener.onStatusTimeout();
            }
        } else {
            updater.poll();
        }
    }

}
