public final class Unit
{

	private void init(int unitType, int kindId)
	{
		type = unitType;
		kind = kindId;
		position = new int[3];
		velocity = new int[3];
	}

	private void setSprite(int spriteKey, int resourceKey)
	{
		spriteId = GameMidlet.loadSpriteIndex(spriteKey);
		if (resourceKey == -1)
		{
			speed = GameMidlet.frameCount[spriteId];
			return;
		} else
		{
			speed = GameMidlet.ensureSpriteResource(resourceKey);
			return;
		}
	}

	private void setFrame(int frame)
	{
		frameIndex = GameMidlet.getFrameBitmap(spriteId, frame);
		width = GameMidlet.getFrameWidth(frameIndex) << 12;
		height = GameMidlet.getFrameHeight(frameIndex) << 12;
		shade = GameMidlet.getFrameFlags(spriteId, frame);
	}

	public final int getTile()
	{
		if (type == 1)
			return getAttackTile();
		if (type == 2)
		{
			if (kind == 9 || kind == 10)
				return 192 + (63 * GameMidlet.sinOf(983040 * GameMidlet.ammoCount)) / 0x10000;
			if (kind == 7 || kind == 8)
				return 128 + (127 * GameMidlet.sinOf(0x1e0000 * GameMidlet.ammoCount)) / 0x10000;
		}
		return GameMidlet.blockRoutes[tile] & 0xff;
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

	private void updateCell()
	{
		cell = GameMidlet.findLeaf(position[0], position[2]);
		tile = GameMidlet.getSectorFaceId(cell);
		if (type == 3 && (GameMidlet.nodeMarked[tile] & 1) != 0)
		{
			GameMidlet.nodeMarked[tile] &= ~1;
			GameMidlet.secretsTotal++;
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
			ground = GameMidlet.max(ground, GameMidlet.getScaledHeight(position[0] + dx, position[2] + dz));
		}

		position[1] = ground;
		if (type == 1 && kind == 4)
			position[1] += 98304;
	}

	private void moveWithCollision(int dx, int dz)
	{
		int startX = position[0];
		int startZ = position[2];
		boolean collided = false;
		GameMidlet.setTarget(3, 0);
		GameMidlet.activePlayer = this;
		for (int corner = 4; --corner >= 0;)
		{
			int offX = (corner & 1) != 0 ? radius : -radius;
			int offZ = (corner & 2) != 0 ? radius : -radius;
			if (GameMidlet.findInBounds(startX + offX, startZ + offZ, (startX + offX) + dx, (startZ + offZ) + dz))
			{
				int edge;
				if (GameMidlet.edgeFirst[edge = GameMidlet.hitTargetIndex] == -1)
					continue;
				// remove the part of the step that goes into the wall
				int v0 = GameMidlet.edgeEnds[edge << 1];
				int v1 = GameMidlet.edgeEnds[(edge << 1) + 1];
				int x0 = GameMidlet.vertexCoords[v0 << 1] << 12;
				int z0 = GameMidlet.vertexCoords[(v0 << 1) + 1] << 12;
				int x1 = GameMidlet.vertexCoords[v1 << 1] << 12;
				int normalX = (z0) - (GameMidlet.vertexCoords[(v1 << 1) + 1] << 12);
				int normalZ = (x1) - x0;
				int length = GameMidlet.getVectorLength(normalX, normalZ);
				int nx = GameMidlet.ratioFixed(normalX, length);
				int nz = GameMidlet.ratioFixed(normalZ, length);
				int depth = GameMidlet.addOffsets(dx, dz, nx, nz);
				dx -= GameMidlet.scaleFixed(depth, nx);
				dz -= GameMidlet.scaleFixed(depth, nz);
				collided = true;
			}
		}

		GameMidlet.setTarget(0, 4);
		GameMidlet.setExcludedActor(this);
		Unit other;
		if ((other = GameMidlet.findActorNear((startX + dx), (startZ + dz), radius)) != null)
		{
			// push out of the other actor
			int toX = other.position[0] - (startX + dx);
			int toZ = other.position[2] - (startZ + dz);
			int dist = GameMidlet.getVectorLength(toX, toZ);
			int dirX = GameMidlet.ratioFixed(toX, dist);
			int dirZ = GameMidlet.ratioFixed(toZ, dist);
			int overlap = (radius + other.radius) - dist;
			dx -= GameMidlet.scaleFixed(overlap, dirX);
			dz -= GameMidlet.scaleFixed(overlap, dirZ);
			collided = true;
		}
		position[0] = startX + dx;
		position[2] = startZ + dz;
		if (collided)
		{
			// undo the move if the corrected step still hits something
			GameMidlet.setTarget(3, 0);
			GameMidlet.activePlayer = this;
			for (int corner = 4; --corner >= 0;)
			{
				int offX = (corner & 1) != 0 ? radius : -radius;
				int offZ = (corner & 2) != 0 ? radius : -radius;
				if (GameMidlet.findInBounds(startX + offX, startZ + offZ, position[0] + offX, position[2] + offZ))
				{
					position[0] = startX;
					position[2] = startZ;
					break;
				}
			}

			GameMidlet.setTarget(0, 4);
			GameMidlet.setExcludedActor(this);
			if (GameMidlet.findActorNear(position[0], position[2], radius) != null)
			{
				position[0] = startX;
				position[2] = startZ;
			}
		}
		if (type == 3)
		{
			GameMidlet.setTarget(1, 0);
			if (GameMidlet.findInBounds(startX, startZ, position[0], position[2]))
			{
				int edge;
				if ((GameMidlet.edgeFirst[edge = GameMidlet.hitTargetIndex]) != -1 && GameMidlet.edgeFlips[edge] == 0)
					onCollect(GameMidlet.edgeFirst[edge]);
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

	public final boolean isReachable(int edge, int side)
	{
		if ((GameMidlet.edgeLinks[edge] & 1) != 0)
			return false;
		short face;
		if ((face = GameMidlet.edgeFaces[(edge << 1) + side]) == -1)
			return false;
		short otherFace;
		if ((otherFace = GameMidlet.edgeFaces[(edge << 1) + (1 - side)]) == -1)
			return false;
		byte sector;
		byte otherSector;
		int ceiling = GameMidlet.baseY[sector = GameMidlet.faceIds[face]];
		int otherCeiling = GameMidlet.baseY[otherSector = GameMidlet.faceIds[otherFace]];
		if ((GameMidlet.baseX[otherSector]) << 12 > position[1] + 98304)
			return false;
		if (type != 3 && (GameMidlet.baseX[otherSector]) << 12 < position[1] - 98304)
			return false;
		int lowestCeiling = GameMidlet.min(ceiling, otherCeiling) << 12;
		if (position[1] + 262144 > lowestCeiling)
			return false;
		return lowestCeiling - ((GameMidlet.max(GameMidlet.baseX[sector], GameMidlet.baseX[otherSector])) << 12) > 262144;
	}

	public final void spawnTower(int x, int z, int angle, int unitKind)
	{
		init(1, unitKind);
		position[0] = x;
		position[2] = z;
		heading = angle;
		setSprite(moveTable[kind * 3], moveTable[kind * 3 + 2]);
		animation = GameMidlet.ensureSprite(moveTable[kind * 3 + 1]);
		setFrame(0);
		radius = radiusTable[unitKind];
		health = healthTable[unitKind];
		counter = GameMidlet.randomRange(0, 12);
		state = 0;
		pauseFlag = 0;
		updateCell();
		computeGroundLevel();
	}

	private void die()
	{
		GameMidlet.killsTotal++;
		state = 4;
		counter = 0;
	}

	public final void takeDamage(Unit source, int amount)
	{
		if (health > 0)
		{
			if (source == GameMidlet.player)
				GameMidlet.setPendingKey(65 + GameMidlet.randomRange(0, 2) * 5);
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

	private void fireProjectile()
	{
		counter = 0;
		int damage;
		int angle = GameMidlet.getAngleBetween(position[0] - GameMidlet.player.position[0], position[2] - GameMidlet.player.position[2]);
		int x = position[0];
		int z = position[2];
		int dx = GameMidlet.scaleFixed(rangeMaxTable[kind], GameMidlet.sinOf(angle));
		int dz = GameMidlet.scaleFixed(rangeMaxTable[kind], GameMidlet.cosOf(angle));
		int targetX = x + dx;
		int targetZ = z + dz;
		GameMidlet.setTarget(2, 1);
		if (GameMidlet.findInBounds(x, z, targetX, targetZ) && GameMidlet.clock != null)
		{
			Unit target = GameMidlet.clock;
			if ((damage = getDamage(GameMidlet.getVectorLength(x - target.position[0], z - target.position[2]) - target.radius)) > 0)
				target.applyDamage(damage);
		}
	}

	private int getAttackTile()
	{
		if (state == 3 && counter == GameMidlet.spriteValue(animation, 4) - 1)
			return 255;
		return GameMidlet.blockRoutes[tile] & 0xff;
	}

	private void chooseFrame()
	{
		int frame;
		if (pauseFlag == 1)
			frame = GameMidlet.spritePixel(animation, 2, 0);
		else
		{
			switch (state)
			{
			case 2: // '\002'
				frame = GameMidlet.spritePixel(animation, 1, counter % GameMidlet.spriteValue(animation, 1));
				break;

			case 3: // '\003'
				frame = GameMidlet.spritePixel(animation, 4, counter);
				break;

			case 4: // '\004'
				frame = GameMidlet.spritePixel(animation, 3, counter);
				break;

			default:
				frame = GameMidlet.spritePixel(animation, 0, 0);
				break;
			}
		}
		setFrame(frame);
	}

	private void tickState()
	{
		if (pauseFlag == 1 && ++pauseCounter >= 3)
			pauseFlag = 0;
		switch (state)
		{
		case 0: // '\0'
			if (++counter > 12)
			{
				counter = 0;
				if (isBlocked())
					chaseAgain();
			}
			break;

		case 1: // '\001'
		default:
			break;

		case 2: // '\002'
			moveWithCollision(GameMidlet.scaleFixed(attackStepTable[kind] << 12, GameMidlet.sinOf(heading)), GameMidlet.scaleFixed(attackStepTable[kind] << 12, GameMidlet.cosOf(heading)));
			if (++counter > attackDelayTable[kind])
				if (distanceToPlayer() <= rangeMaxTable[kind])
					startAttack();
				else
					startChase();
			break;

		case 3: // '\003'
			if (++counter >= GameMidlet.spriteValue(animation, 4))
				if (--attackCount >= 0)
					fireProjectile();
				else
					startChase();
			break;

		case 4: // '\004'
			if (++counter >= GameMidlet.spriteValue(animation, 3))
			{
				// replace the dead unit by its pickup
				GameMidlet.removeActor(this);
				Unit drop;
				(drop = new Unit()).spawnPickup(position[0], position[2], 0 + kind);
				GameMidlet.addActor(drop);
			}
			break;
		}
	}

	private final void startChase()
	{
		heading = GameMidlet.getAngleBetween(position[0] - GameMidlet.player.position[0], position[2] - GameMidlet.player.position[2]);
		state = 2;
		counter = 0;
	}

	private void chaseAgain()
	{
		startChase();
	}

	private final int distanceToPlayer()
	{
		return GameMidlet.getVectorLength(GameMidlet.player.position[0] - position[0], GameMidlet.player.position[2] - position[2]) - GameMidlet.player.radius;
	}

	private final boolean isBlocked()
	{
		if (GameMidlet.isPairBlocked(cell, GameMidlet.player.cell))
			return false;
		int x = position[0];
		int z = position[2];
		int playerX = GameMidlet.player.position[0];
		int playerZ = GameMidlet.player.position[2];
		GameMidlet.setTarget(2, 0);
		return !GameMidlet.findInBounds(x, z, playerX, playerZ);
	}

	public final void spawnWalker(int x, int z, int walkerKind)
	{
		init(2, walkerKind);
		position[0] = x;
		position[2] = z;
		setSprite(39, -1);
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

	public final void spawnPlayer(int x, int z, int angle)
	{
		init(3, 0);
		position[0] = x;
		position[2] = z;
		heading = angle;
		radius = 65536;
		health = 100;
		GameMidlet.markDirty();
		GameMidlet.secretsTotal = 0;
		GameMidlet.killsTotal = 0;
		GameMidlet.itemsTotal = 0;
		fireCooldown = 0;
		deathTimer = 0;
		attackTimer = 0;
		hurtTimer = 0;
		playerSpinLeft = 0;
		playerSpinRight = 0;
		playerTurnRate = 0;
		GameMidlet.clearButtons();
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
		health = GameMidlet.clamp(health + amount, 0, 100);
		GameMidlet.markDirty();
	}

	private boolean canUseItem(int itemKind)
	{
		if (itemKind > 8)
			return true;
		if (itemKind <= 2)
			return !(GameMidlet.isWeaponOwned(1 + itemKind) && !GameMidlet.hasAmmo(1 + itemKind));
		if (itemKind <= 5)
			return GameMidlet.hasAmmo(1 + (itemKind - 3));
		if (itemKind == 6)
			return isDamaged();
		else
			return true;
	}

	private void useItem(Unit item)
	{
		int itemKind = item.kind;
		if (canUseItem(itemKind))
		{
			if (itemKind <= 2)
			{
				GameMidlet.setPendingKey(58);
				GameMidlet.unlockWeapon(1 + itemKind);
			} else
			if (itemKind <= 5)
			{
				GameMidlet.setPendingKey(59);
				GameMidlet.addAmmo(1 + (itemKind - 3), 10);
			} else
			if (itemKind <= 6)
			{
				GameMidlet.setPendingKey(59);
				heal(25);
			} else
			if (itemKind <= 7)
			{
				GameMidlet.setPendingKey(58);
				playerSpinLeft = GameMidlet.min(playerSpinLeft + 180, 180);
			} else
			if (itemKind <= 8)
			{
				GameMidlet.setPendingKey(58);
				playerSpinRight = GameMidlet.min(playerSpinRight + 180, 180);
			} else
			if (itemKind <= 10)
			{
				GameMidlet.setPendingKey(58);
				GameMidlet.pressButtons(1 << itemKind - 9);
			}
			if (item.isPassable())
				GameMidlet.itemsTotal++;
			GameMidlet.removeActor(item);
			attackTimer = 3;
		}
	}

	private void respawn()
	{
		deathTimer = 24;
		GameMidlet.setPendingKey(60);
		state = 2;
	}

	private static void addTurnRate(int delta)
	{
		playerTurnRate = GameMidlet.clamp(playerTurnRate + delta, -23592960, 23592960);
	}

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
				playerTurnRate = GameMidlet.max(playerTurnRate - 1966080, 0);
				heading = GameMidlet.getCosAngle(heading + 1966080);
			} else
			{
				playerTurnRate = GameMidlet.min(playerTurnRate + 1966080, 0);
				heading = GameMidlet.getCosAngle(heading - 1966080);
			}
		} else
		{
			playerSteer = GameMidlet.scaleFixed(playerSteer, 58982);
			if ((GameCanvas.keyMask & 8) != 0)
			{
				playerSteer = GameMidlet.max(playerSteer + 65536, 65536);
				heading = GameMidlet.getCosAngle(heading + playerSteer);
			} else
			if ((GameCanvas.keyMask & 4) != 0)
			{
				playerSteer = GameMidlet.min(playerSteer - 65536, -65536);
				heading = GameMidlet.getCosAngle(heading + playerSteer);
			}
		}
		if ((GameCanvas.keyMask & 0x183) != 0)
		{
			int stepX = GameMidlet.scaleFixed(65536, GameMidlet.sinOf(heading));
			int stepZ = GameMidlet.scaleFixed(65536, GameMidlet.cosOf(heading));
			if ((GameCanvas.keyMask & 1) != 0)
			{
				state = 1;
				moveWithCollision(stepX, stepZ);
				GameMidlet.addHeat();
			} else
			if ((GameCanvas.keyMask & 2) != 0)
			{
				state = 1;
				moveWithCollision(-stepX, -stepZ);
				GameMidlet.addHeat();
			} else
			if ((GameCanvas.keyMask & 0x80) != 0)
			{
				state = 1;
				moveWithCollision(-stepZ, stepX);
				GameMidlet.addHeat();
			} else
			if ((GameCanvas.keyMask & 0x100) != 0)
			{
				state = 1;
				moveWithCollision(stepZ, -stepX);
				GameMidlet.addHeat();
			}
			GameMidlet.setTarget(0, 2);
			Unit item;
			if ((item = GameMidlet.findActorNear(position[0], position[2], radius)) != null)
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
		GameMidlet.updateWeaponState();
	}

	public final void handleKey(int keyCode)
	{
		int mask = GameCanvas.getKeyMask(keyCode);
		if (isRespawning())
		{
			if (mask == 16 && deathTimer < 0)
				GameMidlet.startTransition(14, 207);
		} else
		if (mask == 16 || mask == 1024)
		{
			if (canFire() && tryFire())
				fireCooldown = 6;
		} else
		if (mask == 2048)
			GameMidlet.nextWeapon();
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

	private void applyDamage(int amount)
	{
		if (playerSpinLeft > 0)
			amount /= 2;
		if (GameMidlet.isCheatEnabled(0) || amount <= 0 || isRespawning())
			return;
		health = GameMidlet.max(health - amount, 0);
		GameMidlet.markDirty();
		hurtTimer = 2;
		if (health == 0)
			respawn();
	}

	public final static boolean isSoftKeyHeld(int button)
	{
		if (button == 1)
			return GameMidlet.isButtonDown(1);
		if (button == 2)
			return GameMidlet.isButtonDown(2);
		else
			return true;
	}

	private static void collectItem(int entity)
	{
		if ((GameMidlet.entityFlags[entity] & 0x80) == 128)
			GameMidlet.updateEntity(entity);
	}

	private boolean tryFire()
	{
		GameMidlet.setTarget(1, 0);
		int reachX = GameMidlet.scaleFixed(131072, GameMidlet.sinOf(heading));
		int reachZ = GameMidlet.scaleFixed(131072, GameMidlet.cosOf(heading));
		short entity;
		if (GameMidlet.findInBounds(position[0], position[2], position[0] + reachX, position[2] + reachZ) && (entity = GameMidlet.edgeFirst[GameMidlet.hitTargetIndex]) != -1 && (GameMidlet.entityFlags[entity] & 0x80) == 0)
			return GameMidlet.updateEntity(GameMidlet.edgeFirst[GameMidlet.hitTargetIndex]);
		else
			return false;
	}

	public final int getReloadProgress()
	{
		if (isRespawning())
			return 40960;
		else
			return 204800 - (12288 * (0x10000 + GameMidlet.cosOf(GameMidlet.bgOffset)) >> 16);
	}

	public final boolean isRespawning()
	{
		return state == 2;
	}

	private final int getDamage(int distance)
	{
		// full damage up to the minimum range, then falling off linearly
		int falloff = 0x10000;
		if (distance > rangeMinTable[kind])
			falloff -= GameMidlet.ratioFixed(distance - rangeMinTable[kind], rangeMaxTable[kind] - rangeMinTable[kind]);
		return (damageTable[kind] * falloff) >> 16;
	}

	public int type;
	public int kind;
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
	public int state;
	public int counter;
	public int tile;
	private int pauseFlag;
	private int pauseCounter;
	private int attackCount;
	public int cell;
	private static final int moveTable[] =
	{
		35, 41, -1, 35, 41, 33, 36, 42, -1, 36, 
		42, 34, 37, 43, -1, 38, 44, -1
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
		35, -1, 6, 35, 33, 6, 36, -1, 6, 36, 
		34, 6, 37, -1, 8, 38, -1, 6
	};
	public static int playerSteer;
	public static int hurtTimer;
	public static int attackTimer;
	public static int deathTimer;
	public static int fireCooldown;
	public static int playerSpinLeft;
	public static int playerSpinRight;
	public static int playerTurnRate;
}
