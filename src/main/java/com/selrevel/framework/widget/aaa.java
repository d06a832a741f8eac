/*
 * Declares an empty public class with no fields or methods.
 */
package com.selrevel.framework.widget;

public class aaa {

}
