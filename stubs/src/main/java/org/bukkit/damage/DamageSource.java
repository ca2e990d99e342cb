// Stand-in for the Paper API (stubs/): what dealt damage (type, direct and causing entity).
package org.bukkit.damage;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public interface DamageSource {

    DamageType getDamageType();

    Entity getDirectEntity();

    Entity getCausingEntity();

    static Builder builder(DamageType type) {
        return new Builder(type);
    }

    final class Builder {

        private final DamageType type;
        private Entity direct;
        private Entity causing;
        private Location location;

        private Builder(DamageType type) {
            this.type = type;
        }

        public Builder withDirectEntity(Entity entity) {
            this.direct = entity;
            return this;
        }

        public Builder withCausingEntity(Entity entity) {
            this.causing = entity;
            return this;
        }

        public Builder withDamageLocation(Location location) {
            this.location = location;
            return this;
        }

        public DamageSource build() {
            DamageType builtType = type;
            Entity builtDirect = direct;
            Entity builtCausing = causing == null ? direct : causing;
            // The location is kept but never exposed, unlike Bukkit, whose DamageSource offers
            // getDamageLocation.
            Location builtLocation = location;
            return new DamageSource() {
                @Override
                public DamageType getDamageType() {
                    return builtType;
                }

                @Override
                public Entity getDirectEntity() {
                    return builtDirect;
                }

                @Override
                public Entity getCausingEntity() {
                    return builtCausing;
                }
            };
        }
    }
}
