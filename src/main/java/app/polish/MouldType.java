package app.polish;

import java.util.Map;

import net.runelite.api.widgets.Widget;
import net.unethicalite.api.widgets.Widgets;

public enum MouldType {
    // chosen here, as the game's are not known: each part's varbit (non-zero once its mould is chosen)
    // and its tab's child in the mould interface
    FORTE(13910, 12),
    BLADE(13911, 13),
    TIP(13912, 14);

    /**
     * Every tab and entry is used through its first action.
     */
    private static final int FIRST_ACTION = 0;

    private final int varbit;
    private final int tabChild;

    MouldType(int varbit, int tabChild) {
        this.varbit = varbit;
        this.tabChild = tabChild;
    }

    public int getVarbit() {
        return varbit;
    }

    /**
     * True once any enabled list entry belongs to this part; an empty list gives false.
     */
    public boolean isTabOpen() {
        return enabledEntries().keySet().stream().anyMatch(label -> label.getType() == this);
    }

    public void openTab() {
        Widgets.get(FoundryWidgets.ROOT_GROUP_ID, tabChild).interact(FIRST_ACTION);
    }

    /**
     * Takes the first enabled entry; with none, next() throws NoSuchElementException, so call this
     * only once isTabOpen holds.
     */
    public void chooseMould() {
        enabledEntries().values().iterator().next().interact(FIRST_ACTION);
    }

    /**
     * Entries drawn in the disabled colour are left out.
     */
    private static Map<SwordLabel, Widget> enabledEntries() {
        return FoundryWidgets.mapEntriesToWidgets(Widgets.get(FoundryWidgets.TOOLTIP_WIDGET_ID).getChildren());
    }
}
