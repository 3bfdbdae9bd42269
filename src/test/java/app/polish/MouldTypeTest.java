package app.polish;

import static example.FoundryExample.DISABLED_COLOUR;
import static example.FoundryExample.MOULD_GROUP;
import static example.FoundryExample.MOULD_LIST;
import static example.FoundryExample.showMoulds;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class MouldTypeTest extends FoundryTestBase {
    @Test
    void aTabIsOpenWhenTheListShowsItsParts() {
        showMoulds(client, "Chopper Forte", "Gladius' Edge");
        assertTrue(MouldType.FORTE.isTabOpen());
        assertFalse(MouldType.BLADE.isTabOpen());
    }

    @Test
    void entriesDrawnInTheDisabledColourAreSkipped() {
        showMoulds(client, "Saw Tip", "Serrated Tip");
        // Child 2 holds the first entry, Saw Tip, which is drawn as disabled.
        client.getWidget(MOULD_GROUP, MOULD_LIST).getChildren()[2].setTextColor(DISABLED_COLOUR);
        MouldType.TIP.chooseMould();
        // The next enabled entry is the one chosen.
        assertEquals(List.of("widget 718:9 Serrated Tip action 0"), client.getActionLog());
    }
}
