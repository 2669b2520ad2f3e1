/*
 * Holds the three platform services (payment and ads, social features, and analytics) given at
 * construction and hands each back unchanged through its getter. It does no work of its own. The
 * constructor does not check its arguments, so a getter returns null if null was passed.
 */
package com.meldatro.stuido.game.numberclear.services;

import com.meldatro.stuido.game.numberclear.systems.AnalyticsSystem;
import com.meldatro.stuido.game.numberclear.systems.PaySystem;
import com.meldatro.stuido.game.numberclear.systems.SocializationSystem;

public class PlantFormInterface {
    private PaySystem paySystem;
    private SocializationSystem socializationSystem;
    private AnalyticsSystem analyticsSystem;

    /**
     * Construct the platform Interface
     */
    public PlantFormInterface(PaySystem paySystem, SocializationSystem socializationSystem, AnalyticsSystem analyticsSystem) {
        this.paySystem = paySystem;
        this.socializationSystem = socializationSystem;
        this.analyticsSystem = analyticsSystem;
    }

    public PaySystem getPaySystem() {
        return paySystem;
    }

    public SocializationSystem getSocializationSystem() {
        return socializationSystem;
    }

    public AnalyticsSystem getAnalyticsSystem() {
        return analyticsSystem;
    }
}
