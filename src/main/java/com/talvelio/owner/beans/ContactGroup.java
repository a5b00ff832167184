package com.talvelio.owner.beans;

/**
 * A saved SMS group. contactList is the members as a JSON array of Contact; isChecked marks
 * the group picked in the group list.
 */
public class ContactGroup extends BaseBean {

    private int id;
    private String groupName;
    private String contactList;
    private boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getContactList() {
        return contactList;
    }

    public void setContactList(String contactList) {
        this.contactList = contactList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
