/*
 * Holds one locally stored push message with its type, text, read flag and receive time, plus
 * string constants for play types and order outcomes. Display getters turn the numeric type,
 * missing content and a missing time into readable text.
 */
package com.talvelio.owner.beans;

import com.talvelio.owner.utils.DateUtils;
import com.talvelio.owner.utils.MyTextUtil;

import java.io.Serializable;
import java.util.Date;

public class DBPushBean extends BaseBean implements Serializable {

    /**
     * Integer read-state codes, separate from the boolean isRead field that the accessors use.
     */
    public static final int STATE_NOT_READ = 1;
    public static final int STATE_IS_READ = 2;
    public static final String ORDER_SUCCESS_AND_PLAY = "ORDER_SUCCESS_AND_PLAY";
    public static final String PLAY = "play";

    public static final String ORDER_CANCEL = "order_cancel";
    public static final String ORDER_FAILED = "order_failed";
    /**
     * Local id, set by the full constructor or setId; it is 0 when neither is used.
     */
    private int id; //本地id
    private int type;//通知类型

    private String playType;
    private String content;//消息内容
    private boolean isRead;
    private Date recieveTime;

    public DBPushBean() {
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    /**
     * Sets everything except playType, which stays null until setPlayType is called.
     */
    public DBPushBean(int id, int type, String content, boolean isRead, Date recieveTime) {
        super();
        this.id = id;
        this.type = type;
        this.content = content;
        this.isRead = isRead;
        this.recieveTime = recieveTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only type 1 maps to the notice label. Every other value, including 0 from the no-argument
     * constructor, is shown as a system message.
     */
    public String getTypeString() {
        return type == 1? "通知":"系统消息";
    }

    public String getContent() {
        if(MyTextUtil.isNullOrEmpty(content)){
            return "内容为空";
        }else {
            return content;
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public Date getRecieveTime() {
        return recieveTime;
    }

    /**
     * Formats through DateUtils only when the emptiness check passes; otherwise it returns the
     * placeholder.
     */
    public String getRecieveTimeString(){
        if(MyTextUtil.isNullOrEmpty(recieveTime)){
            return "时间未指定";
        }else {
            return DateUtils.formate(recieveTime,true);
        }
    }

    public void setRecieveTime(Date recieveTime) {
        this.recieveTime = recieveTime;
    }

    @Override
    public String toString() {
        return "DBPushBean [id=" + id + ", type=" + type + ", content=" + content + ", isRead=" + isRead + ", recieveTime=" + recieveTime + "]";
    }
}
