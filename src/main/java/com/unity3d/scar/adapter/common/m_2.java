/*
 * Base error type: the constructor stores category, description and arguments, and the getters
 * return them. getCode returns -1 in every case, and subclasses supply the domain.
 */
package com.unity3d.scar.adapter.common;

public abstract class m_2 implements j {

    private Enum _errorCategory;
    protected Object[] _errorArguments;
    protected String _description;

    public m_2(Enum errorCategory, String errorDescription, Object... args) {
        this._errorCategory = errorCategory;
        this._description = errorDescription;
        // Keeps the given array itself, so getErrorArguments returns that same array.
        this._errorArguments = args;
    }

    public abstract String getDomain();

    public int getCode() {
        return -1;
    }

    public String getDescription() {
        return _description;
    }

    public Object[] getErrorArguments() {
        return _errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return _errorCategory;
    }
}
