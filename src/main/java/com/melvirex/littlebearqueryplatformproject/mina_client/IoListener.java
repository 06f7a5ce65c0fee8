/*
 * Gives empty bodies to all six IoServiceListener callbacks, covering service activation, idling
 * and deactivation, and session creation, closing and destruction. It is declared abstract
 * although no method is abstract, so only subclasses can be instantiated.
 */
package com.melvirex.littlebearqueryplatformproject.mina_client;

import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * Adapter for MINA's IoServiceListener: every event is ignored unless a subclass overrides it.
 */
public abstract class IoListener implements IoServiceListener {

	@Override
	public void serviceActivated(IoService service) throws Exception {
	}

	@Override
	public void serviceIdle(IoService service, IdleStatus idleStatus) throws Exception {
	}

	@Override
	public void serviceDeactivated(IoService service) throws Exception {
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
	}

	@Override
	public void sessionDestroyed(IoSession session) throws Exception {
	}
}
