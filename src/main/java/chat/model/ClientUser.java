package chat.model;

import java.io.Serializable;

/**
 * Basic chat user data shared by UserDetail.
 */
public class ClientUser implements Serializable {

    public long ID;

    public String trueName;

    public String Avatar;

}
