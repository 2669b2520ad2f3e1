/*
 * Declares the operations the game calls for login, ranking, sharing, toast messages, score
 * submission, rating and forced updates.
 */
package com.meldatro.stuido.game.numberclear.systems;

public interface SocializationSystem {
    void doSdkLogin(boolean useQuickLogo);
    void rank();
    void share();
    void share(String content, boolean onlyWechat);
    void toast(String content);
    void updateScore(int score);
    void rate();
    void forceUpdate();
}
