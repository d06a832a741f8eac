/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltevo.gift.view;

public class aaa {
}
