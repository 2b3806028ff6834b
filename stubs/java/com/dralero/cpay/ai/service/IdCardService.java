// Stand-in for the POS terminal's NFC ID-card reader service (package com.dralero.cpay.ai, action
// com.dralero.cpay.ai.service), which this machine does not have. A run or test hands an instance
// to the app's bindService for that intent and puts a card on the reader with setCard; detection
// answers 1 with that card, or 5 (read timed out) while no card is there.
package com.dralero.cpay.ai.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.dralero.cpay.ai.lib.CpayAiService;
import com.dralero.cpay.ai.lib.IdInfo;
import com.dralero.cpay.ai.lib.OnResultCallbackListener;

public class IdCardService extends CpayAiService.Stub {

    public static final int RESULT_OK = 1;
    public static final int RESULT_TIMEOUT = 5;

    private static volatile IdInfo card;

    /** The card lying on the reader; null takes it away. */
    public static void setCard(IdInfo idCard) {
        card = idCard;
    }

    @Override
    public boolean login(Bundle params) {
        return true;
    }

    @Override
    public void detectIDCard(Bundle params, OnResultCallbackListener listener) throws RemoteException {
        IdInfo current = card;
        Bundle result = new Bundle();
        if (current == null) {
            listener.onResult(RESULT_TIMEOUT, result);
            return;
        }
        result.putParcelable("idInfo", current);
        listener.onResult(RESULT_OK, result);
    }

    @Override
    public void stopDetectIDCard() {
    }
}
