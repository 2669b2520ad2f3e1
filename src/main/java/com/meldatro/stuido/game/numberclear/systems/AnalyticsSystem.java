/*
 * Contract for analytics reporting: page start and end, item purchases and uses, bonuses,
 * payments, level start, finish or fail, named events with optional string attributes, and a
 * string lookup through onConfigParams.
 */
package com.meldatro.stuido.game.numberclear.systems;

import java.util.HashMap;

public interface AnalyticsSystem {

    enum LEVELFLAG {
        start, finish, fail;
    }

    void initSDK();

    void pageEnd(String page);

    void pagestart(String page);

    void buy(String item, int number, double price);

    void use(String item, int number, double price);

    void bonus(double amount, int event);

    void pay(double cash, double coin, int source);

    void level(LEVELFLAG flag);

    /**
     * Statistics of Event
     */
    void event(String eventName);

    void event(String eventName, HashMap<String, String> map);

    String onConfigParams(String x);
}
