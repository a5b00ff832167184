/*
 * Four int constants numbered 1 to 4, usable as plain values wherever an int is accepted.
 */
package com.talvelio.owner.methodparm.pictype;

public interface IPicType {

    int xing = 1;
    int jia = 2;
    int shen = 3;
    int yin = 4;


}
