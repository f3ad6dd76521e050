package unnamed;

/**
 * The party's numbers. A member's base row (setBaseStats) holds: level, (unused), attack, defense,
 * HP, MP, exp, speed, (three unused), hit %, critical %, dodge %, (two unused), exp for the next
 * level. Attack and defense grow by a quarter, HP and MP by a half of the base a level; worn
 * equipment adds its values by stat code (0 HP, 1 MP, 2 attack, 3 defense, 5 dodge, 6 critical,
 * 10 speed).
 */
public final class GameSettings
{
	public static int difficulty;
	public static int frameRate = 60;
	public static int current;
	public static int money;
	public static int[][] base = new int[3][];
	public static int[] level = new int[3];
	public static int[] exp = new int[3];
	public static int[] potential = new int[3];
	public static int[] hp = new int[3];
	public static int[] mp = new int[3];

	private static final Audio sounds = new Audio();

	/** Clears everything a game holds, for a new game or before a load. */
	public static void reset()
	{
		money = 0;
		current = 0;
		for (int i = 0; i < 3; i++)
		{
			level[i] = 1;
			exp[i] = 0;
			potential[i] = 0;
		}
		SaveTable.reset();
		Unlocks.reset();
		RecordLog.items.removeAllElements();
		Sprite.resetCollected();
	}

	public static void setBaseStats(int member, int lvl, int unused, int attack, int defense, int hpValue, int mpValue, int expValue,
			int speed, int unused2, int unused3, int unused4, int hit, int critical, int dodge, int unused5, int unused6, int nextExp)
	{
		base[member] = new int[] { lvl, unused, attack, defense, hpValue, mpValue, expValue, speed, unused2, unused3, unused4, hit,
				critical, dodge, unused5, unused6, nextExp };
		level[member] = lvl;
		exp[member] = expValue;
	}

	public static void setMoney(int value)
	{
		money = value;
	}

	public static void levelUp(int member)
	{
		level[member]++;
	}

	/** Adds exp; returns the number of levels gained. */
	public static int addExp(int member, int value)
	{
		int gained = 0;
		exp[member] += value;
		while (exp[member] >= nextExp(member))
		{
			exp[member] -= nextExp(member);
			levelUp(member);
			gained++;
		}
		return gained;
	}

	/** The base row's exp for the next level is that of level 10; a level needs a tenth of it per level. */
	public static int nextExp(int member)
	{
		return base[member][16] * level[member] / 10;
	}

	/** What the worn equipment adds to stat code. */
	public static int equipped(int member, int code)
	{
		int sum = 0;
		for (int slot = 0; slot < 5; slot++)
		{
			int id = SaveTable.get(member, slot);
			if (id >= 0)
			{
				int[] values = ItemCatalog.numbers(id);
				// codes after the member and slot columns pair with the values after the level
				for (int i = 2; ItemCatalog.code(id, i) >= 0; i++)
				{
					if (ItemCatalog.code(id, i) == code && i - 1 < values.length - 1)
					{
						sum += values[i - 1];
					}
				}
			}
		}
		return sum;
	}

	public static int maxHp(int member)
	{
		return base[member][4] * (level[member] + 1) / 2 + equipped(member, 0);
	}

	public static int maxMp(int member)
	{
		return base[member][5] * (level[member] + 1) / 2 + equipped(member, 1);
	}

	public static int attack(int member)
	{
		return base[member][2] * (level[member] + 3) / 4 + equipped(member, 2);
	}

	public static int defense(int member)
	{
		return base[member][3] * (level[member] + 3) / 4 + equipped(member, 3);
	}

	public static int speed(int member)
	{
		return base[member][7] + equipped(member, 10);
	}

	public static int critical(int member)
	{
		return base[member][12] + equipped(member, 6);
	}

	public static int dodge(int member)
	{
		return base[member][13] + equipped(member, 5);
	}

	public static void playSound(String name)
	{
		sounds.play(name, false);
	}
}
