/*
 * Two int constants, 1 and 2, whose meanings are given in their own comments.
 */
package com.talvelio.owner.methodparm.complaint;

public interface Level {
    /**
     *正常
     */
    int AttentionOk = 1;
    /**
     *异常
     */
    int AttentionNo = 2;

}
