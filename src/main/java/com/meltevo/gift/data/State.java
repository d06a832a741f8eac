/*
 * Integer task state codes; SortByState lists higher codes first.
 */
package com.meltevo.gift.data;

public interface State {
    int NO_DOWN=0;
    int PAUSE=1;
    int DOWNING=2;
    int ERROR=3;
    int FINISH=4;
    int INSTALL=5;
    int UNINSTALL=-2;
    int UNKNOW=-1;
}
