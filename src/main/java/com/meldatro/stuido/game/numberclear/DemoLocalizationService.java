package com.meldatro.stuido.game.numberclear;

import com.meldatro.stuido.game.numberclear.services.LocalizationService;

/**
 * Has no translations: a key is its own text, and arguments are formatted into it.
 */
public class DemoLocalizationService implements LocalizationService {
    @Override
    public String getString(String key, Object... args) {
        return String.format(getString(key), args);
    }

    @Override
    public String getString(String key) {
        return key;
    }
}
