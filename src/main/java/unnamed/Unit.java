/*
 * Models each object of the level in one class, and type selects the behaviour. Type 1 runs an
 * enemy state machine, type 3 reads player input, and types 2 and 4 have no update logic. Every
 * spawn method calls init, sets x and z, sprite, frame and radius, then updateCell followed by
 * computeGroundLevel, so that cell, tile and height match the position. Movement goes through
 * moveWithCollision. The player's per-life counters are static fields.
 */
package unnamed;

public final class Unit
{

	private void init(int unitType, int kindId)
	{
		type = unitType;
		kind = kindId;
		position = new int[3];
		velocity = new int[3];
	}

	/**
	 * A resource key of -1 takes the default entry from e_4; any other key goes through
	 * loadImagePalette. Either way the result is stored in speed.
	 */
	private void setSprite(int spriteKey, int resourceKey)
	{
		spriteId = __.d(spriteKey);
		if (resourceKey == -1)
		{
			speed = __.e_4[spriteId];
			return;
		} else
		{
			speed = __.loadImagePalette(resourceKey);
			return;
		}
	}

	private void setFrame(int frame)
	{
		frameIndex = __.spriteFrameImage(spriteId, frame);
		width = __.g_5(frameIndex) << 12;
		height = __.bitmapHeight(frameIndex) << 12;
		shade = __.spriteFrameVerticalOffset(spriteId, frame);
	}

	/**
	 * Returns a light value from 0 to 255. Enemies use getAttackTile, type 2 kinds 7 to 10 pulse
	 * with __.m, and everything else reads its sector's light. If sin stays within ±0x10000, kinds
	 * 9 and 10 stay in 129..255 and kinds 7 and 8 in 1..255.
	 */
	public final int getTile()
	{
		if (type == 1)
			return getAttackTile();
		if (type == 2)
		{
			if (kind == 9 || kind == 10)
				return 192 + (63 * __.sin(983040 * __.m)) / 0x10000;
			if (kind == 7 || kind == 8)
				return 128 + (127 * __.sin(0x1e0000 * __.m)) / 0x10000;
		}
		return __.sectorLights[tile] & 0xff;
	}

	public final void animate()
	{
		if (type == 1)
			chooseFrame();
	}

	public final void update()
	{
		if (type == 1)
		{
			tickState();
			return;
		}
		if (type == 3)
			updatePlayer();
	}

	/**
	 * Call this after every change of x or z, because tile feeds getTile and the enemy checks. The
	 * player clears the sector's bit 0 on the first entry, so each such sector adds to
	 * secretsFound once.
	 */
	private void updateCell()
	{
		cell = __.leafAt(position[0], position[2]);
		tile = __.leafSector(cell);
		if (type == 3 && (__.sectorFlags[tile] & 1) != 0)
		{
			__.sectorFlags[tile] &= ~1;
			__.secretsFound++;
		}
	}

	public final void computeGroundLevel()
	{
		int ground = 0x80000000;
		// highest ground under the four corners of the bounding square
		for (int corner = 4; --corner >= 0;)
		{
			int dx = (corner & 1) != 0 ? radius : -radius;
			int dz = (corner & 2) != 0 ? radius : -radius;
			ground = __.e_2(ground, __.floorHeightAt(position[0] + dx, position[2] + dz));
		}

		position[1] = ground;
		if (type == 1 && kind == 4)
			position[1] += 98304;
	}

	/**
	 * Sweeps the four corners of a square of half-size radius along (dx, dz). A hit on a wall that
	 * has a line entry removes the part of the step that goes into the wall. An overlapping actor
	 * then pushes the target back. If anything was hit, the corrected move is traced again and
	 * reverted when it still collides.
	 */
	private void moveWithCollision(int dx, int dz)
	{
		int startX = position[0];
		int startZ = position[2];
		boolean collided = false;
		__.setTraceFilter(3, 0);
		__.traceMovingUnit = this;
		for (int corner = 4; --corner >= 0;)
		{
			int offX = (corner & 1) != 0 ? radius : -radius;
			int offZ = (corner & 2) != 0 ? radius : -radius;
			if (__.traceSegment(startX + offX, startZ + offZ, (startX + offX) + dx, (startZ + offZ) + dz))
			{
				int edge;
				if (__.segmentLines[edge = __.traceHitSegment] == -1)
					continue;
				// remove the part of the step that goes into the wall
				int v0 = __.g_6[edge << 1];
				int v1 = __.g_6[(edge << 1) + 1];
				int x0 = __.e_7[v0 << 1] << 12;
				int z0 = __.e_7[(v0 << 1) + 1] << 12;
				int x1 = __.e_7[v1 << 1] << 12;
				// (z0 - z1, x1 - x0) is the edge direction turned a quarter turn, which gives the
				// wall normal.
				int normalX = (z0) - (__.e_7[(v1 << 1) + 1] << 12);
				int normalZ = (x1) - x0;
				int length = __.vectorLength(normalX, normalZ);
				int nx = __.b(normalX, length);
				int nz = __.b(normalZ, length);
				int depth = __.dot(dx, dz, nx, nz);
				dx -= __.a(depth, nx);
				dz -= __.a(depth, nz);
				collided = true;
			}
		}

		__.setTraceFilter(0, 4);
		__.a(this);
		Unit other;
		if ((other = __.findOverlappingActor((startX + dx), (startZ + dz), radius)) != null)
		{
			// push out of the other actor
			int toX = other.position[0] - (startX + dx);
			int toZ = other.position[2] - (startZ + dz);
			int dist = __.vectorLength(toX, toZ);
			int dirX = __.b(toX, dist);
			int dirZ = __.b(toZ, dist);
			// Example: radii 65536 and 98304 at a distance of 131072 overlap by 32768, and the
			// step is cut by that much along the direction to the other actor.
			int overlap = (radius + other.radius) - dist;
			dx -= __.a(overlap, dirX);
			dz -= __.a(overlap, dirZ);
			collided = true;
		}
		position[0] = startX + dx;
		position[2] = startZ + dz;
		if (collided)
		{
			// undo the move if the corrected step still hits something
			__.setTraceFilter(3, 0);
			__.traceMovingUnit = this;
			for (int corner = 4; --corner >= 0;)
			{
				int offX = (corner & 1) != 0 ? radius : -radius;
				int offZ = (corner & 2) != 0 ? radius : -radius;
				if (__.traceSegment(startX + offX, startZ + offZ, position[0] + offX, position[2] + offZ))
				{
					position[0] = startX;
					position[2] = startZ;
					break;
				}
			}

			__.setTraceFilter(0, 4);
			__.a(this);
			if (__.findOverlappingActor(position[0], position[2], radius) != null)
			{
				position[0] = startX;
				position[2] = startZ;
			}
		}
		// Only the player triggers lines, and only when crossing a segment from side 0.
		if (type == 3)
		{
			__.setTraceFilter(1, 0);
			if (__.traceSegment(startX, startZ, position[0], position[2]))
			{
				int edge;
				if ((__.segmentLines[edge = __.traceHitSegment]) != -1 && __.segmentSides[edge] == 0)
					onCollect(__.segmentLines[edge]);
			}
		}
		updateCell();
		computeGroundLevel();
	}

	private void onCollect(int entity)
	{
		if (type == 3)
			collectItem(entity);
	}

	/**
	 * False for a line with flag bit 0 and for a line missing either face. The far floor may be at
	 * most 98304 above the unit's height, and for non-players at most 98304 below. The d_4 of both
	 * ceilings must be at least 262144 above the unit and more than 262144 above the e_2 of both
	 * floors. Map heights are shifted left 12 to match positions.
	 */
	public final boolean isReachable(int edge, int side)
	{
		if ((__.lineFlags[edge] & 1) != 0)
			return false;
		short face;
		if ((face = __.c_11[(edge << 1) + side]) == -1)
			return false;
		short otherFace;
		if ((otherFace = __.c_11[(edge << 1) + (1 - side)]) == -1)
			return false;
		byte sector;
		byte otherSector;
		int ceiling = __.l_4[sector = __.m_3[face]];
		int otherCeiling = __.l_4[otherSector = __.m_3[otherFace]];
		if ((__.k_5[otherSector]) << 12 > position[1] + 98304)
			return false;
		if (type != 3 && (__.k_5[otherSector]) << 12 < position[1] - 98304)
			return false;
		int lowestCeiling = __.d_4(ceiling, otherCeiling) << 12;
		if (position[1] + 262144 > lowestCeiling)
			return false;
		return lowestCeiling - ((__.e_2(__.k_5[sector], __.k_5[otherSector])) << 12) > 262144;
	}

	/**
	 * moveTable holds three entries per kind: the sprite key, the animation key and the resource
	 * key. A counter started between 0 and 12 spreads out when the idle checks of enemies fire.
	 */
	public final void spawnTower(int x, int z, int angle, int unitKind)
	{
		init(1, unitKind);
		position[0] = x;
		position[2] = z;
		heading = angle;
		setSprite(moveTable[kind * 3], moveTable[kind * 3 + 2]);
		animation = __.c(moveTable[kind * 3 + 1]);
		setFrame(0);
		radius = radiusTable[unitKind];
		health = healthTable[unitKind];
		counter = __.randomInt(0, 12);
		state = 0;
		pauseFlag = 0;
		updateCell();
		computeGroundLevel();
	}

	private void die()
	{
		__.enemiesKilled++;
		state = 4;
		counter = 0;
	}

	/**
	 * Hits count only while health is positive, so a dying unit ignores them. A hit that it
	 * survives sets pauseFlag, which shows animation row 2 until tickState clears it on the third
	 * tick.
	 */
	public final void takeDamage(Unit source, int amount)
	{
		if (health > 0)
		{
			if (source == __.playerUnit)
				__.c_4(39 + __.randomInt(0, 2) * 5);
			health -= amount;
			if (health <= 0)
			{
				die();
				return;
			}
			pauseFlag = 1;
			pauseCounter = 0;
		}
	}

	private final void startAttack()
	{
		attackCount = attackCountTable[kind];
		state = 3;
		counter = 0;
	}

	/**
	 * Traces a segment of length rangeMaxTable[kind], at the angle vectorAngle gives for the
	 * offset from the player. The first unit hit takes getDamage of its distance minus its radius.
	 * Resetting counter restarts the attack animation for the next shot.
	 */
	private void fireProjectile()
	{
		counter = 0;
		int damage;
		int angle = __.vectorAngle(position[0] - __.playerUnit.position[0], position[2] - __.playerUnit.position[2]);
		int x = position[0];
		int z = position[2];
		int dx = __.a(rangeMaxTable[kind], __.sin(angle));
		int dz = __.a(rangeMaxTable[kind], __.cos(angle));
		int targetX = x + dx;
		int targetZ = z + dz;
		__.setTraceFilter(2, 1);
		if (__.traceSegment(x, z, targetX, targetZ) && __.traceHitUnit != null)
		{
			Unit target = __.traceHitUnit;
			if ((damage = getDamage(__.vectorLength(x - target.position[0], z - target.position[2]) - target.radius)) > 0)
				target.applyDamage(damage);
		}
	}

	private int getAttackTile()
	{
		if (state == 3 && counter == __.c(animation, 4) - 1)
			return 255;
		return __.sectorLights[tile] & 0xff;
	}

	/**
	 * pauseFlag overrides state. The walk row loops on counter modulo its length, while the attack
	 * and death rows use counter directly.
	 */
	private void chooseFrame()
	{
		int frame;
		if (pauseFlag == 1)
			frame = __.a(animation, 2, 0);
		else
		{
			switch (state)
			{
			case 2:
				frame = __.a(animation, 1, counter % __.c(animation, 1));
				break;

			case 3:
				frame = __.a(animation, 4, counter);
				break;

			case 4:
				frame = __.a(animation, 3, counter);
				break;

			default:
				frame = __.a(animation, 0, 0);
				break;
			}
		}
		setFrame(frame);
	}

	/**
	 * State 0 checks isBlocked every 13th tick and starts a chase. State 2 walks along heading,
	 * and after attackDelayTable[kind] ticks it attacks if the player is within
	 * rangeMaxTable[kind], otherwise it re-aims. State 3 fires at the end of each attack
	 * animation. State 4 plays the death row.
	 */
	private void tickState()
	{
		if (pauseFlag == 1 && ++pauseCounter >= 3)
			pauseFlag = 0;
		switch (state)
		{
		case 0:
			if (++counter > 12)
			{
				counter = 0;
				if (isBlocked())
					chaseAgain();
			}
			break;

		case 1:
		default:
			break;

		case 2:
			moveWithCollision(__.a(attackStepTable[kind] << 12, __.sin(heading)), __.a(attackStepTable[kind] << 12, __.cos(heading)));
			if (++counter > attackDelayTable[kind])
				if (distanceToPlayer() <= rangeMaxTable[kind])
					startAttack();
				else
					startChase();
			break;

		case 3:
			// attackCount is decremented before the test, so kind 0 with a count of 1 fires twice
			// before it chases again.
			if (++counter >= __.c(animation, 4))
				if (--attackCount >= 0)
					fireProjectile();
				else
					startChase();
			break;

		case 4:
			if (++counter >= __.c(animation, 3))
			{
				// replace the dead unit by its pickup
				__.c(this);
				Unit drop;
				(drop = new Unit()).spawnPickup(position[0], position[2], 0 + kind);
				__.b(drop);
			}
			break;
		}
	}

	private final void startChase()
	{
		heading = __.vectorAngle(position[0] - __.playerUnit.position[0], position[2] - __.playerUnit.position[2]);
		state = 2;
		counter = 0;
	}

	private void chaseAgain()
	{
		startChase();
	}

	private final int distanceToPlayer()
	{
		return __.vectorLength(__.playerUnit.position[0] - position[0], __.playerUnit.position[2] - position[2]) - __.playerUnit.radius;
	}

	/**
	 * False whenever cannotSee holds for the two cells. Otherwise it is true only when the trace
	 * to the player hits nothing, and that is what makes state 0 start a chase.
	 */
	private final boolean isBlocked()
	{
		if (__.cannotSee(cell, __.playerUnit.cell))
			return false;
		int x = position[0];
		int z = position[2];
		int playerX = __.playerUnit.position[0];
		int playerZ = __.playerUnit.position[2];
		__.setTraceFilter(2, 0);
		return !__.traceSegment(x, z, playerX, playerZ);
	}

	/**
	 * The kind doubles as the frame number of sprite key 23, and the radius is half the width of
	 * that frame.
	 */
	public final void spawnWalker(int x, int z, int walkerKind)
	{
		init(2, walkerKind);
		position[0] = x;
		position[2] = z;
		setSprite(23, -1);
		setFrame(walkerKind);
		radius = width / 2;
		updateCell();
		computeGroundLevel();
	}

	public final boolean isPassable()
	{
		return kind <= 2 || kind >= 7;
	}

	public final void spawnPickup(int x, int z, int pickupKind)
	{
		init(4, pickupKind);
		position[0] = x;
		position[2] = z;
		setSprite(spawnTable[pickupKind * 3], spawnTable[pickupKind * 3 + 1]);
		setFrame(spawnTable[pickupKind * 3 + 2]);
		radius = radiusTable[pickupKind];
		updateCell();
		computeGroundLevel();
	}

	/**
	 * The per-life fields are static, so only one player's values exist at a time, and they are
	 * reset here.
	 */
	public final void spawnPlayer(int x, int z, int angle)
	{
		init(3, 0);
		position[0] = x;
		position[2] = z;
		heading = angle;
		radius = 65536;
		health = 100;
		__.requestHudRedraw();
		__.secretsFound = 0;
		__.enemiesKilled = 0;
		__.itemsCollected = 0;
		fireCooldown = 0;
		deathTimer = 0;
		attackTimer = 0;
		hurtTimer = 0;
		playerSpinLeft = 0;
		playerSpinRight = 0;
		playerTurnRate = 0;
		__.clearKeys();
		state = 0;
		updateCell();
		computeGroundLevel();
	}

	private boolean isDamaged()
	{
		return health < 100;
	}

	private void heal(int amount)
	{
		health = __.b(health + amount, 0, 100);
		__.requestHudRedraw();
	}

	/**
	 * Weapon kinds 0 to 2 are refused only when the weapon is already owned and canTakeAmmo fails.
	 * Ammo kinds 3 to 5 need canTakeAmmo for weapons 1 to 3, kind 6 needs health below 100, and
	 * the others always pass.
	 */
	private boolean canUseItem(int itemKind)
	{
		if (itemKind > 8)
			return true;
		if (itemKind <= 2)
			return !(__.hasWeapon(1 + itemKind) && !__.canTakeAmmo(1 + itemKind));
		if (itemKind <= 5)
			return __.canTakeAmmo(1 + (itemKind - 3));
		if (itemKind == 6)
			return isDamaged();
		else
			return true;
	}

	/**
	 * A refused item stays where it is. Key kinds 9 and 10 pass 1 << (kind - 9), that is 1 and 2,
	 * to addKeys.
	 */
	private void useItem(Unit item)
	{
		int itemKind = item.kind;
		if (canUseItem(itemKind))
		{
			if (itemKind <= 2)
			{
				__.c_4(37);
				__.giveWeapon(1 + itemKind);
			} else
			if (itemKind <= 5)
			{
				__.c_4(38);
				__.addAmmo(1 + (itemKind - 3), 10);
			} else
			if (itemKind <= 6)
			{
				__.c_4(38);
				heal(25);
			} else
			if (itemKind <= 7)
			{
				__.c_4(37);
				playerSpinLeft = __.d_4(playerSpinLeft + 180, 180);
			} else
			if (itemKind <= 8)
			{
				__.c_4(37);
				playerSpinRight = __.d_4(playerSpinRight + 180, 180);
			} else
			if (itemKind <= 10)
			{
				__.c_4(37);
				__.addKeys(1 << itemKind - 9);
			}
			if (item.isPassable())
				__.itemsCollected++;
			__.c(item);
			attackTimer = 3;
		}
	}

	/**
	 * Sets state 2, so isRespawning holds. updatePlayer then only counts deathTimer down, and
	 * handleKey accepts fire once the timer is below zero, which takes 25 ticks, about 2 seconds
	 * at 83 ms per frame.
	 */
	private void respawn()
	{
		deathTimer = 24;
		__.c_4(39);
		state = 2;
	}

	/**
	 * handleKey passes ±5898240, which equals three of the 1966080 steps that updatePlayer applies
	 * to heading.
	 */
	private static void addTurnRate(int delta)
	{
		playerTurnRate = __.b(playerTurnRate + delta, -23592960, 23592960);
	}

	/**
	 * A non-zero turn rate overrides the steering bits 8 and 4. Mask 0x183 covers forward, back
	 * and the two side steps, and forward wins when several are held. The side steps use (-stepZ,
	 * stepX), which is the heading turned a quarter turn.
	 */
	private void updatePlayer()
	{
		if (isRespawning())
		{
			deathTimer--;
			return;
		}
		if (playerTurnRate != 0)
		{
			if (playerTurnRate > 0)
			{
				playerTurnRate = __.e_2(playerTurnRate - 1966080, 0);
				heading = __.e(heading + 1966080);
			} else
			{
				playerTurnRate = __.d_4(playerTurnRate + 1966080, 0);
				heading = __.e(heading - 1966080);
			}
		} else
		{
			playerSteer = __.a(playerSteer, 58982);
			if ((GameCanvas.keyMask & 8) != 0)
			{
				playerSteer = __.e_2(playerSteer + 65536, 65536);
				heading = __.e(heading + playerSteer);
			} else
			if ((GameCanvas.keyMask & 4) != 0)
			{
				playerSteer = __.d_4(playerSteer - 65536, -65536);
				heading = __.e(heading + playerSteer);
			}
		}
		if ((GameCanvas.keyMask & 0x183) != 0)
		{
			int stepX = __.a(65536, __.sin(heading));
			int stepZ = __.a(65536, __.cos(heading));
			if ((GameCanvas.keyMask & 1) != 0)
			{
				state = 1;
				moveWithCollision(stepX, stepZ);
				__.advanceWeaponSway();
			} else
			if ((GameCanvas.keyMask & 2) != 0)
			{
				state = 1;
				moveWithCollision(-stepX, -stepZ);
				__.advanceWeaponSway();
			} else
			if ((GameCanvas.keyMask & 0x80) != 0)
			{
				state = 1;
				moveWithCollision(-stepZ, stepX);
				__.advanceWeaponSway();
			} else
			if ((GameCanvas.keyMask & 0x100) != 0)
			{
				state = 1;
				moveWithCollision(stepZ, -stepX);
				__.advanceWeaponSway();
			}
			// Overlapping actors are used only on ticks that have a movement bit held.
			__.setTraceFilter(0, 2);
			Unit item;
			if ((item = __.findOverlappingActor(position[0], position[2], radius)) != null)
				useItem(item);
		} else
		{
			state = 0;
		}
		if (hurtTimer > 0)
			hurtTimer--;
		if (attackTimer > 0)
			attackTimer--;
		if (fireCooldown > 0)
			fireCooldown--;
		if (playerSpinLeft > 0)
			playerSpinLeft--;
		if (playerSpinRight > 0)
			playerSpinRight--;
		__.updateWeapon();
	}

	/**
	 * Fire bits 16 and 1024 try tryFire, and a success blocks firing for 6 ticks through
	 * fireCooldown.
	 */
	public final void handleKey(int keyCode)
	{
		int mask = GameCanvas.getKeyMask(keyCode);
		if (isRespawning())
		{
			if (mask == 16 && deathTimer < 0)
				__.a_10(14, 207);
		} else
		if (mask == 16 || mask == 1024)
		{
			if (canFire() && tryFire())
				fireCooldown = 6;
		} else
		if (mask == 2048)
			__.selectNextWeapon();
		else
		if (mask == 64)
			addTurnRate(5898240);
		else
		if (mask == 32)
			addTurnRate(-5898240);
	}

	public final static boolean canFire()
	{
		return fireCooldown == 0;
	}

	/**
	 * Halving comes first, so 5 becomes 2 through integer division. A result of zero or less,
	 * cheat 0, or an active respawn then ignores the hit.
	 */
	private void applyDamage(int amount)
	{
		if (playerSpinLeft > 0)
			amount /= 2;
		if (__.isCheatOn(0) || amount <= 0 || isRespawning())
			return;
		health = __.e_2(health - amount, 0);
		__.requestHudRedraw();
		hurtTimer = 2;
		if (health == 0)
			respawn();
	}

	public final static boolean isSoftKeyHeld(int button)
	{
		if (button == 1)
			return __.hasKey(1);
		if (button == 2)
			return __.hasKey(2);
		else
			return true;
	}

	/**
	 * This test and the one in tryFire on bit 0x80 are complementary. A line with the bit set
	 * fires on crossing, and a line with it clear fires when used from in front.
	 */
	private static void collectItem(int entity)
	{
		if ((__.lineSpecials[entity] & 0x80) == 128)
			__.activateLine(entity);
	}

	/**
	 * Traces 131072 ahead along heading.
	 */
	private boolean tryFire()
	{
		__.setTraceFilter(1, 0);
		int reachX = __.a(131072, __.sin(heading));
		int reachZ = __.a(131072, __.cos(heading));
		short entity;
		if (__.traceSegment(position[0], position[2], position[0] + reachX, position[2] + reachZ) && (entity = __.segmentLines[__.traceHitSegment]) != -1 && (__.lineSpecials[entity] & 0x80) == 0)
			return __.activateLine(__.segmentLines[__.traceHitSegment]);
		else
			return false;
	}

	/**
	 * Returns 40960 while respawning. Otherwise, if cos stays within ±0x10000, it returns a value
	 * in 180224..204800.
	 */
	public final int getReloadProgress()
	{
		if (isRespawning())
			return 40960;
		else
			return 204800 - (12288 * (0x10000 + __.cos(__.bobPhase)) >> 16);
	}

	public final boolean isRespawning()
	{
		return state == 2;
	}

	/**
	 * Example: kind 3 deals its full 25 at any distance up to 0x60000, because falloff stays
	 * 0x10000 and (25 * 0x10000) >> 16 = 25.
	 */
	private final int getDamage(int distance)
	{
		// full damage up to the minimum range, then falling off linearly
		int falloff = 0x10000;
		if (distance > rangeMinTable[kind])
			falloff -= __.b(distance - rangeMinTable[kind], rangeMaxTable[kind] - rangeMinTable[kind]);
		return (damageTable[kind] * falloff) >> 16;
	}

	public int type;
	public int kind;
	/**
	 * Holds x, y and z. Only computeGroundLevel writes y.
	 */
	public int[] position;
	public int[] velocity;
	public int width;
	public int height;
	public int radius;
	public int health;
	public int animation;
	public int frameIndex;
	public int spriteId;
	public int speed;
	public int shade;
	public int heading;
	/**
	 * Enemies use 0 idle, 2 chase, 3 attack and 4 dying. The player uses 0 still, 1 moving and 2
	 * dead.
	 */
	public int state;
	public int counter;
	/**
	 * The sector of cell, both set by updateCell.
	 */
	public int tile;
	private int pauseFlag;
	private int pauseCounter;
	private int attackCount;
	public int cell;
	private static final int moveTable[] =
	{
		24, 27, -1, 24, 27, 21, 24, 27, -1, 24, 
		27, 22, 25, 28, -1, 25, 28, -1
	};
	public static final int radiusTable[] =
	{
		98304, 98304, 126976, 126976, 180224, 126976
	};
	private static final int healthTable[] =
	{
		15, 25, 200, 120, 120, 300
	};
	private static final int damageTable[] =
	{
		5, 2, 2, 25, 15, 6
	};
	private static final int rangeMinTable[] =
	{
		0x80000, 0x80000, 0x40000, 0x60000, 0xa0000, 0x60000
	};
	private static final int rangeMaxTable[] =
	{
		0x100000, 0x100000, 0x80000, 0xc0000, 0xe0000, 0x100000
	};
	private static final int attackCountTable[] =
	{
		1, 5, 10, 1, 1, 5
	};
	private static final int attackDelayTable[] =
	{
		24, 24, 48, 36, 24, 36
	};
	private static final int attackStepTable[] =
	{
		4, 4, 2, 3, 5, 4
	};
	private static final int spawnTable[] =
	{
		24, -1, 6, 24, 21, 6, 24, -1, 6, 24, 
		22, 6, 25, -1, 8, 25, -1, 6
	};
	/**
	 * Per-life player values. The timers below count down by one per updatePlayer tick.
	 */
	public static int playerSteer;
	public static int hurtTimer;
	public static int attackTimer;
	public static int deathTimer;
	public static int fireCooldown;
	public static int playerSpinLeft;
	public static int playerSpinRight;
	public static int playerTurnRate;
}
