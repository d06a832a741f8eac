/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltevo.gift.model;

public class aaa {
}
