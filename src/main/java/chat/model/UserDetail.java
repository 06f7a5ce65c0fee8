/*
 * Extends ClientUser with public role, password, address and openId fields, and has no methods of
 * its own.
 */
package chat.model;

import java.io.Serializable;
import java.util.List;

public class UserDetail extends ClientUser implements Serializable {

    // 角色
    public List<String> roles;

    // 密码
    public String password;

    /**
     * 地址
     */
    public String address;


    /**
     * openid
     */
    public String openId;



}
