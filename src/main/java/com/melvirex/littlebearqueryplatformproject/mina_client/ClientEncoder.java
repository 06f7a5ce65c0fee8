/*
 * Runs once per message written to a MINA session. fastjson serializes the object, the terminated
 * text becomes a byte array, and a buffer sized to exactly those bytes goes to the encoder output.
 */
package com.melvirex.littlebearqueryplatformproject.mina_client;

import com.alibaba.fastjson.JSON;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

/**
 * Mirror of ClientDecoder: each message goes out as UTF-8 JSON text followed by CR LF.
 */
public class ClientEncoder extends ProtocolEncoderAdapter {

	private final Charset charset = Charset.forName("UTF-8");

	@Override
	public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
		byte[] bytes = (JSON.toJSONString(message) + "\r\n").getBytes(charset);
		IoBuffer buffer = IoBuffer.allocate(bytes.length);
		buffer.put(bytes);
		// flip sets position back to 0 and limit to the byte count, so the written bytes are what
		// gets read out.
		buffer.flip();
		out.write(buffer);
	}
}
