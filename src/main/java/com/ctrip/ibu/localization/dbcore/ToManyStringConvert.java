package com.ctrip.ibu.localization.dbcore;

import com.ctrip.ibu.localization.util.LocalizationJsonUtil;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * Stores a list of strings in one TEXT column as a JSON array.
 */
public class ToManyStringConvert implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        // Both NULL and an empty column read back as null, so an empty string never reaches the
        // JSON parser.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return null;
        }
        return LocalizationJsonUtil.parseStringType(databaseValue, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // A null list is stored as SQL NULL rather than as JSON.
        if (entityProperty == null) {
            return null;
        }
        return LocalizationJsonUtil.toJsonString(entityProperty);
    }
}
