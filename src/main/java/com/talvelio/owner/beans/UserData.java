package com.talvelio.owner.beans;

/**
 * A remembered login (account and password) kept in the USER_DATA table by greenDAO (see
 * UserDataDao). id is the primary key; MyLoginActivity uses the save time as the id.
 */
public class UserData {

    private long id;
    private String acount;
    private String passwd;

    public UserData(long id, String acount, String passwd) {
        this.id = id;
        this.acount = acount;
        this.passwd = passwd;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
