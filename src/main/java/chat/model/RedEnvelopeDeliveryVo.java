/*
 * Adds the claiming user's details to a red envelope claim record.
 */
package chat.model;

public class RedEnvelopeDeliveryVo extends RedEnvelopeDelivery {

	/**
	 * 红包用户
	 */
	public UserDetail userEntity;

	public UserDetail getUserEntity() {
		return userEntity;
	}

}
