package app.polish;

/**
 * Each text must equal the mould list entry exactly, apostrophes included.
 */
public enum SwordLabel {
    CHOPPER_FORTE("Chopper Forte", MouldType.FORTE),
    GLADIUS_EDGE("Gladius' Edge", MouldType.FORTE),
    SERPENTS_FANG("Serpent's Fang", MouldType.FORTE),
    SAW_BLADE("Saw Blade", MouldType.BLADE),
    FISH_BLADE("Fish Blade", MouldType.BLADE),
    FLAMBERGE_BLADE("Flamberge Blade", MouldType.BLADE),
    SAW_TIP("Saw Tip", MouldType.TIP),
    SERRATED_TIP("Serrated Tip", MouldType.TIP),
    CORRUGATED_TIP("Corrugated Tip", MouldType.TIP);

    private final String text;
    private final MouldType type;

    SwordLabel(String text, MouldType type) {
        this.text = text;
        this.type = type;
    }

    public MouldType getType() {
        return type;
    }

    /**
     * Null for text that matches no label.
     */
    public static SwordLabel fromText(String text) {
        for (SwordLabel label : values()) {
            if (label.text.equals(text)) {
                return label;
            }
        }
        return null;
    }
}
