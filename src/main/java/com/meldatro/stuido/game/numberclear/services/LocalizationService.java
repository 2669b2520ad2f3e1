/*
 * Looks up text by key, optionally formatted with arguments.
 */
package com.meldatro.stuido.game.numberclear.services;

public interface LocalizationService {
    String getString(String key, Object... args);
    String getString(String key);
}
