package app.polish;

import static example.FoundryExample.ADAMANTITE_BAR;
import static example.FoundryExample.COMMISSION_VARBIT;
import static example.FoundryExample.CRUCIBLE_BARS_VARBIT;
import static example.FoundryExample.MITHRIL_BAR;
import static example.FoundryExample.MOULD_GROUP;
import static example.FoundryExample.POUR_VARBIT;
import static example.FoundryExample.PREFORM;
import static example.FoundryExample.showMoulds;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.runelite.api.Item;

class PreparationTasksTest extends FoundryTestBase {
    @Test
    void withoutACommissionTalksToKovac() {
        // Kovac's id, with a null action.
        assertEquals(List.of("npc 11472 null"), tick());
        assertEquals("Getting commission", currentTask());
    }

    @Test
    void makingMouldOpensTheJigThenEachPartsTabThenChoosesAMould() {
        client.setVarbit(COMMISSION_VARBIT, 1);
        // A commission with the jig interface closed makes it use the mould jig.
        assertEquals(List.of("object 44777 null"), tick());

        client.getWidget(MOULD_GROUP, 2).setVisible(true);
        // Saw Blade belongs to BLADE, so FORTE, the first part without a mould, has its tab (child
        // 12) opened.
        showMoulds(client, "Saw Blade");
        assertEquals(List.of("widget 718:12 Tab 12 action 0"), tick());

        showMoulds(client, "Chopper Forte", "Gladius' Edge");
        // FORTE's list is shown, so its first entry is chosen.
        assertEquals(List.of("widget 718:9 Chopper Forte action 0"), tick());
        assertEquals("Making mould", currentTask());
    }

    @Test
    void withAMouldAndNoBarsOpensTheBank() {
        makeMould();
        assertEquals(List.of("bank open"), tick());
        assertEquals("Opening bank", currentTask());
    }

    @Test
    void bankingWithdrawsTheBarsThenClosesTheBankOnceTheyAreHeld() {
        makeMould();
        client.setBankOpen(true);
        // Both configured bars are withdrawn once; the next two ticks wait while they are not yet
        // held.
        assertEquals(List.of("bank withdraw " + MITHRIL_BAR + " x14", "bank withdraw " + ADAMANTITE_BAR + " x14"), tick());
        assertEquals("Banking for bars", currentTask());
        assertEquals(List.of(), tick());
        assertEquals(List.of(), tick());

        client.getInventory().add(new Item(MITHRIL_BAR, 14));
        client.getInventory().add(new Item(ADAMANTITE_BAR, 14));
        // With both bars held, the bank is closed.
        assertEquals(List.of("bank close"), tick());
    }

    @Test
    void withBothBarsAndTheBankClosedFillsTheCrucible() {
        makeMould();
        client.getInventory().add(new Item(MITHRIL_BAR, 14));
        client.getInventory().add(new Item(ADAMANTITE_BAR, 14));
        // The crucible's id with its Fill action.
        assertEquals(List.of("object 44776 Fill"), tick());
        assertEquals("Completing crucible", currentTask());
    }

    @Test
    void aFullCrucibleWalksToThePouringSpot() {
        makeMould();
        client.setVarbit(CRUCIBLE_BARS_VARBIT, 28);
        client.setVarbit(POUR_VARBIT, 1);
        assertEquals(List.of("walk 3369,11489,0"), tick());
        assertEquals("Pouring crucible", currentTask());
    }

    @Test
    void aPreformInTheInventoryIsWielded() {
        makeMould();
        client.getInventory().add(new Item(PREFORM, 1));
        // A preform in the inventory is wielded before anything else.
        assertEquals(List.of("item " + PREFORM + " Wield"), tick());
        assertEquals("Collecting sword", currentTask());
    }
}
