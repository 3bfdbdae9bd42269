// Stand-in for the host's inventory setup: the items to hold, each in its amount.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.ToString;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@ToString
public class InventorySetup {
    private final Map<Integer, Integer> items = new LinkedHashMap<>();

    public void add(int id, int amount) {
        items.merge(id, amount, Integer::sum);
    }

    public boolean matchesInventory() {
        return items.entrySet().stream().allMatch(item -> Inventory.getCount(item.getKey()) >= item.getValue());
    }

    public void withdraw() {
        items.forEach((id, amount) -> {
            int missing = amount - Inventory.getCount(id);
            if (missing > 0) {
                Bank.withdraw(id, missing);
            }
        });
    }
}
