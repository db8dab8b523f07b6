/*
 * Saves enum values as name strings for ORMLite columns. It exposes one shared instance through
 * getSingleton, since the constructor is private.
 */
package com.adobe.cmo.persistence.datatypes;

import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.EnumStringType;

/**
 * Persists enum fields by their names.
 */
public class OperationType extends EnumStringType
{
    private static final OperationType _singleton = new OperationType();

    public static OperationType getSingleton()
    {
        return _singleton;
    }

    private OperationType()
    {
        super(SqlType.STRING, new Class<?>[0]);
    }
}
