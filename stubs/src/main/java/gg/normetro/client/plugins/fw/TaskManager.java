// Stand-in for the host's task loop: the tasks are built through the injector and run by priority every tick;
// one that acts becomes the current task, and a blocking one ends the tick. A sleep skips the next ticks.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private int sleepTicks;
    @Getter
    private String currentTask;

    public TaskManager(Injector injector, Class<?>[] taskClasses) {
        for (Class<?> taskClass : taskClasses) {
            Task task = (Task) injector.getInstance(taskClass);
            task.manager = this;
            tasks.add(task);
        }
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
    }

    void sleep(int ticks) {
        sleepTicks = ticks;
    }

    public void tick() {
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }
        currentTask = null;
        for (Task task : tasks) {
            if (task.run()) {
                currentTask = describe(task).name();
                if (describe(task).blocking()) {
                    return;
                }
            }
        }
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
