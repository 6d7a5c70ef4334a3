/*
 * Stand-in API server (working replacement for the app's server): one user account, in memory.
 */
package apiserver;

public class Account {
    public String mobile;
    public String password;
    public String token;
    public String name;
    public String gender;
    public String carNum;
    public String carModelId;
    public String buyCarDate;
    public String headUrl;
    public String payPassword;
    public String realName;
    public String idCard;
    public String inviteCode;
    public double balance;
    public int uub;
}
