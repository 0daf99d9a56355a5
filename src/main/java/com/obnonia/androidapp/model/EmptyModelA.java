/*
 * Declares an empty class with no fields or methods.
 */
package com.obnonia.androidapp.model;

public class EmptyModelA {
    
}
