/*
 * Callbacks for a completed gold purchase, with its amount, and for completed ad removal.
 */
package com.meldatro.stuido.game.numberclear.services;

public interface CallbackInterface {
    void paySuccess(int goldNumber);
    void removeAdSuccess();
}
