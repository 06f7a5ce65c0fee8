package chat.enums;

/**
 * Message type carried as an int in Message.MessageType. Client and server share this table.
 */
public enum MessageTypes {
    TextMessage(1), ImageMessage(2), AudioMessage(3), RichText(4), RedEnvelope(5), PhoneMessage(6),
    WithdrawnMessage(7), FeedBack(8), AckMessage(9), HeartBeat(10);

    public int Value;

    private MessageTypes(int value) {
        this.Value = value;
    }

    public int getValue() {
        return Value;
    }

    /**
     * An unknown value returns null, as BusinessTypes.fromValue does.
     */
    public static MessageTypes fromValue(int value) {
        for (MessageTypes it : MessageTypes.values()) {
            if (it.getValue() == value) {
                return it;
            }
        }
        return null;
    }
}
