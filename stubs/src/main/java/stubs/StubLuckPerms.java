// Stand-in (stubs/) for the LuckPerms plug-in's API object, served as its LuckPerms service.
package stubs;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.event.EventBus;
import net.luckperms.api.event.EventSubscription;
import net.luckperms.api.model.group.GroupManager;

/**
 * Answers the members the suite calls at start: event bus subscriptions (kept until closed) and
 * the loaded groups (the stand-in holds none). Any other member throws.
 */
public final class StubLuckPerms {

    private final List<EventSubscription<?>> subscriptions = new CopyOnWriteArrayList<>();

    /**
     * The subscribe call ignores its arguments, so no handler is ever run; LuckPerms itself passes
     * each posted event to the handlers subscribed to it.
     */
    private final EventBus eventBus = proxy(EventBus.class, (bus, member, args) -> {
        if (!member.equals("subscribe")) {
            throw new UnsupportedOperationException(member);
        }
        EventSubscription<?> subscription = proxy(EventSubscription.class, (self, subscriptionMember, none) -> {
            if (!subscriptionMember.equals("close")) {
                throw new UnsupportedOperationException(subscriptionMember);
            }
            subscriptions.remove(self);
            return null;
        });
        subscriptions.add(subscription);
        return subscription;
    });

    private final GroupManager groupManager = proxy(GroupManager.class, (self, member, args) -> {
        if (!member.equals("getLoadedGroups")) {
            throw new UnsupportedOperationException(member);
        }
        return Set.of();
    });

    public LuckPerms api() {
        return proxy(LuckPerms.class, (self, member, args) -> switch (member) {
            case "getEventBus" -> eventBus;
            case "getGroupManager" -> groupManager;
            default -> throw new UnsupportedOperationException(member);
        });
    }

    private interface Members {
        Object answer(Object self, String member, Object[] args);
    }

    private static <T> T proxy(Class<T> type, Members members) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (self, method, args) -> switch (method.getName()) {
                    case "equals" -> self == args[0];
                    case "hashCode" -> System.identityHashCode(self);
                    case "toString" -> "Stub" + type.getSimpleName();
                    default -> members.answer(self, method.getName(), args);
                }));
    }
}
