/*
 * Splits the inbound byte stream into frames ending in CR LF and turns each frame into a chat
 * Message. doDecode scans from the current position for byte 13 followed by byte 10 and slices
 * exactly that frame. It hands the slice to decodeMessage, which drops the two terminator bytes,
 * decodes the rest as UTF-8 and parses it as JSON.
 */
package com.melvirex.littlebearqueryplatformproject.mina_client;

import chat.model.Message;

import com.alibaba.fastjson.JSON;
import com.melvirex.littlebearqueryplatformproject.model.utils.LogUtils;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class ClientDecoder extends CumulativeProtocolDecoder {

	/**
	 * Reused for every frame this decoder instance handles.
	 */
	private final CharsetDecoder decoder = Charset.forName("UTF-8")
			.newDecoder();

	/**
	 * 核心消息解析方法
	 * @param iobuffer buf
	 * @return Message msg
	 */
	private Message decodeMessage(IoBuffer iobuffer){
		Message msg = null;
		try {
			// 去掉结尾的 "\r\n"
			iobuffer.limit(iobuffer.limit()-2);
			String  msgStr = iobuffer.getString(decoder);
			LogUtils.logInfoWithTag("ClientDecoder", "in.getString--解码:" + msgStr);

			msg = JSON.parseObject(msgStr,Message.class);
		} catch (Exception e) {
			LogUtils.logError("ClientDecoder", "Exception");
			e.printStackTrace();
		}

		// Returns null on any decode or parse failure, and the caller drops that frame.
		return msg;
	}

	@Override
	protected boolean doDecode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {

		int start = in.position();
		byte current;
		byte previous = (byte) 0;

		while (in.hasRemaining()) {
			current = in.get();
			// Only a CR directly followed by LF ends a frame; a lone CR or LF inside the data does
			// not.
			if (previous == 13 && current == 10) {
				int end = in.position();
				int limit =  in.limit();
				try {
					// Position and limit are narrowed to one frame for slice(), then restored in
					// finally so the buffer resumes after the frame even if decoding throws.
					in.position(start);
					in.limit(end);
					IoBuffer buf = in.slice();
					Message msg = decodeMessage(buf);
					if (msg != null) {
						out.write(msg);
					}
				} finally {
					in.position(end);
					in.limit(limit);
				}
				// Returning true after one frame lets the cumulative decoder call again for any
				// bytes still left.
				return true;
			}
			previous = current;
		}
		// With no terminator yet, rewinding to start keeps the partial frame and false waits for
		// more data; the next call rescans from start, so a CR and LF split across reads still
		// match.
		in.position(start);
		return false;
	}
}
