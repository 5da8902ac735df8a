/*
 * Compile-time tuning constants, grouped in nested classes by subject: screen layout and scroll
 * speed, the role's start point, UI timing, and per-actor image sizes, hit boxes, physics and
 * animation timing. Nothing here changes at run time, and code reads the values directly, as
 * Vampire does with CP.world.groundY and CP.vampire.v. Some groups relate numerically, such as hit
 * points at image centres and jump times computed from distance over speed.
 */
package com.zenvonia.wjp.vampire.info;

public class CP {

	public static final class world {
		public static final float up_height = 40f; // 背景上面不能移动的距离
		public static final float down_height = 40f; // 背景下面不能移动的距离
		/**
		 * Evaluates to 240 in float, half of the 480 height.
		 */
		public static final float centerY = 480f / 2; // 屏幕中间的高度
		public static final float width = 800f; // 屏幕宽度
		public static final float height = 480f; // 屏幕高度
		public static final float bound_width = 200f; // 背景宽度
		/**
		 * 440 is the 480 height minus up_height 40, and groundY below equals down_height, so the
		 * band between them runs from 40 to 440.
		 */
		public static final float topY = 440f; // 屏幕上限
		public static final float groundY = down_height; // 屏幕下限

		public static final float addSpeed = 100f; // 每10个阶段总的移动速度会加快100
		public static final float baseSpeed = 533; // 屏幕基础移动速度 533
		public static final int updateStage = 10; // 移动速度改变的间隔阶段
		
		public static final float disPerMeter = 16f; // 表示现实中的1米等价于游戏中的距离
														
		/**
		 * At disPerMeter 16, the 1000 m prompt interval is 16000 game units.
		 */
		public static final float promptMeter = 1000f; // 每前进1000米让tips出现一次
	}
	
	public static final class role {
		public static final float groundX = 120f; // 在地面上时人物的中心点的x坐标
		/**
		 * Same value as world.groundY, so the role starts on the floor line.
		 */
		public static final float groundY = 40f; // 在地面上时人物的中心点的y坐标
	}

	public static final class ui {

		public static final float showTime = 0.5f; // 显示的时间
		/**
		 * Showing and hiding together take 1 s.
		 */
		public static final float hideTime = 0.5f; // 隐藏的时间
		
	}
	
	public static final class vampire {
		
		public static final float attboundwidth = 80f; // 在冲刺状态时, 包围盒的宽度
		public static final float attboundheight = 76f; // 在冲刺状态时, 包围盒的长度
		public static final float attboundx = 22f; // 在冲刺状态时包围盒的基准点的x的坐标
		public static final float attboundy = 11f; // 在冲刺状态时包围盒的基准点的y坐标
		
		/**
		 * The running box spans x 12 to 98 inside the 110-wide image, and the att box above spans
		 * x 22 to 102.
		 */
		public static final float boundwidth = 86f; // 包围盒的宽度
		public static final float boundheight = 73f; // 包围盒的长度
		public static final float boundx = 12f; // 包围盒的基准点的x的坐标
		public static final float boundy = 5f; // 包围盒的基准点的y坐标
		
		public static final float g = 1440; // 惯性加速度
		/**
		 * t equals 8 × ani_jump exactly (8 × 1/21 ≈ 0.381).
		 */
		public static final float t = 0.38095238f; // 完成跳跃的总时间
		public static final float s = 334f; // 完成跳跃的总距离(x轴上)
		public static final float v = 1151.0358f; // 开始跳跃时竖直方向上的速度
		
		public static final float dropg = 2160f; // 下降时的加速度
		public static final float dropv = 10f; // 下降时的初速度
		
		/**
		 * Vampire.click_down uses this as a window: taps within 50 of the floor, at y 90 or less,
		 * are buffered.
		 */
		public static final float jumpBefore = 50f; // 在跳跃起点前的范围
		
		public static final float width = 110f; // 图像宽度
		public static final float height = 116f; // 图像长度
		
		public static final float ani_run = 0.05f;
		public static final float ani_jump = 0.04761905f;
	}
	public static final class bat {
		
		public static final float g = 668f; // 下落的加速度
		public static final float ut = 0.6f; // 完成飞翔动作的总时间
		public static final float s = 334f; // 完成飞翔动作的总距离(x轴上)
		
		public static final float a = 2523.5557f; // 拍打翅膀的底数
		public static final float dt = 1f; // 拍打翅膀的频率
		public static final float attTime = 0.3f; // 攻击动作的播放时间
		
		public static final float width = 109f; // 图像的宽度
		public static final float height= 66f; // 图像的长度
		
		public static final float boundwidth = 98f; // 包围盒的宽度
		public static final float boundheight = 58f; // 包围盒的长度
		public static final float boundx = 5f; // 包围盒的基准点的x坐标
		public static final float boundy = 4f; // 包围盒的基准点的y坐标
		
		public static final float ani_fly = 0.02f;
		public static final float ani_glid = 0.125f;
	}
	public static final class cerberus {
		
		public static final float g = 1867.4998f; // 下落的加速度
		/**
		 * v equals g × t here (1867.5 × 0.4 ≈ 747), so changing one of the three means recomputing
		 * the others to keep that relation.
		 */
		public static final float t = 0.4f; // 完成跳跃的总时间
		public static final float s = 149.4f; // 完成跳跃的总距离(x轴上)
		public static final float v = 746.99994f; // 开始跳跃时竖直方向上的速度
		
		public static final float width = 116f; // 图像的宽度
		public static final float height= 68f; // 图像的长度
		
		public static final float boundwidth = 104f; // 包围盒的宽度
		public static final float boundheight = 52f; // 包围盒的长度
		public static final float boundx = 6f; // 包围盒的基准点的x坐标
		public static final float boundy = 4f; // 包围盒的基准点的y坐标
		
		public static final float ani_run = 0.0625f;
		public static final float ani_jump = 0.125f;
	}
	
	public static final class nightmare {

		public static final float width = 245f; // 图像的宽度
		public static final float height= 257f; // 图像的长度

		public static final float boundwidth = 213f; // 包围盒的宽度
		public static final float boundheight = 187f; // 包围盒的长度
		public static final float boundx = 0f; // 包围盒的基准点的x坐标
		public static final float boundy = 0f; // 包围盒的基准点的y坐标
		
		/**
		 * Five durations, so an index must stay in 0 to 4; RoleActor.getRole passes 10 and 15
		 * directly instead of reading this table.
		 */
		public static final float liveTime[] = new float[] {
				5f, 8f, 10f, 12f, 14f
		}; // 存活时长
		
		public static final float ani = 0.05f;
	}
	
	public static final class fireball {
		
		public static final float width = 48f; // 图像的宽度
		public static final float height= 267f; // 图像的长度

		public static final float boundwidth = 48f; // 包围盒的宽度
		public static final float boundheight = 48f; // 包围盒的长度
		public static final float boundx = 74f; // 包围盒的基准点的x坐标
		public static final float boundy = 34f; // 包围盒的基准点的y坐标
		
		/**
		 * parX is the box's horizontal centre, 74 + 48 / 2 = 98, and parY sits at the box's lower
		 * edge, boundy 34.
		 */
		public static final float parX = 98f; // 撞击光线的中心x坐标
		public static final float parY = 34f; // 撞击光线的中心y坐标
		
		public static final float speed = 500f; // 飞行的速度
		
		public static final float ani = 0.05555555556f; // 动画播放时长
	}
	
	public static final class wolf {
		
		public static final float speed = 100f; // 狼的移动速度
		public static final float width = 99f; // 图像的宽度
		public static final float height= 50f; // 图像的长度

		public static final float boundwidth = 94f; // 包围盒的宽度
		public static final float boundheight = 44f; // 包围盒的长度
		
		public static final float boundx = 4f; // 包围盒的基准点的x坐标
		public static final float boundy = 2f; // 包围盒的基准点的y坐标
		
		/**
		 * The hit point is about the image centre: 99 / 2 ≈ 49 and 50 / 2 = 25. The wolfman, tyto,
		 * zombie and priest values follow the same pattern, for example 146 / 2 = 73 and 128 / 2 =
		 * 64.
		 */
		public static final float parX = 49f; // 撞击光线的中心x坐标
		public static final float parY = 25f; // 撞击光线的中心y坐标
		
		public static final float ani = 0.1f; // 动画长度
	}

	public static final class wolfman {
		
		public static final float runSpeed = 180f; // 在陆地上移动的速度
		public static final float jumpSpeed = 272f; // 跳跃的初速度
		public static final float jumpDis = 272f; // 跳跃的距离
		/**
		 * 272 / 272 gives a 1 s jump; changing either input changes it.
		 */
		public static final float jumpTime = jumpDis / jumpSpeed; // 跳跃时间
		
		public static final float width = 146f; // 图像的宽度
		public static final float height= 128f; // 图像的长度

		public static final float boundwidth = 93f; // 包围盒的宽度
		public static final float boundheight = 86f; // 包围盒的长度
		
		public static final float boundx = 42f; // 包围盒的基准点的x坐标
		public static final float boundy = 5f; // 包围盒的基准点的y坐标
		
		public static final float parX = 73f; // 撞击光线的中心x坐标
		public static final float parY = 64f; // 撞击光线的中心y坐标
		
		public static final float ani_run = 0.1f; // 动画长度
		/**
		 * 1 / 14f is float division, about 0.0714; without the f suffix, 1 / 14 would be integer
		 * division and give 0.
		 */
		public static final float ani_jump = 1 / 14f; // 动画长度
	}

	public static final class tyto {
		
		public static final float runSpeed = 60f; // 在陆地上移动的速度
		public static final float jumpSpeed = 270f; // 跳跃的初速度
		public static final float jumpDis = 324f; // 跳跃的距离
		/**
		 * 324 / 270 gives 1.2 s.
		 */
		public static final float jumpTime = jumpDis / jumpSpeed; // 跳跃时间
		
		public static final float width = 76f; // 图像的宽度
		public static final float height= 76f; // 图像的长度

		public static final float boundwidth = 62f; // 包围盒的宽度
		public static final float boundheight = 69f; // 包围盒的长度
		
		public static final float boundx = 3f; // 包围盒的基准点的x坐标
		public static final float boundy = 3f; // 包围盒的基准点的y坐标
		
		public static final float parX = 38f; // 撞击光线的中心x坐标
		public static final float parY = 38f; // 撞击光线的中心y坐标
		
		public static final float ani_fly = 1 / 18f; // 动画长度
		public static final float ani_fail = 1 / 18f; // 动画长度
		public static final float ani_att = 0.15f; // 动画长度
	}
	
	public static final class zombie {
		
		public static final float width = 77f; // 图像的宽度
		public static final float height= 88f; // 图像的长度

		public static final float boundwidth = 66f; // 包围盒的宽度
		public static final float boundheight = 58f; // 包围盒的长度
		
		public static final float boundx = 7f; // 包围盒的基准点的x坐标
		public static final float boundy = 1f; // 包围盒的基准点的y坐标
		
		public static final float parX = 38f; // 撞击光线的中心x坐标
		public static final float parY = 44f; // 撞击光线的中心y坐标
		
		public static final float ani_stand = 1 / 12f; // 动画长度
		public static final float ani_att = 1 / 18f; // 动画长度
	}

	public static final class priest {
		
		public static final float width = 61f; // 图像的宽度
		public static final float height= 134f; // 图像的长度

		public static final float boundwidth = 51f; // 包围盒的宽度
		public static final float boundheight = 101f; // 包围盒的长度
		
		public static final float boundx = 3f; // 包围盒的基准点的x坐标
		public static final float boundy = 2f; // 包围盒的基准点的y坐标
		
		public static final float parX = 30f; // 撞击光线的中心x坐标
		public static final float parY = 67f; // 撞击光线的中心y坐标
		
		public static final float ani_stand = 0.1f; // 动画长度
		public static final float ani_att = 1/45f; // 动画长度
	}
	
	public static final class ax {
		
		public static final float speed = 400f; // 斧子的飞行速度

		public static final float boundwidth = 30f; // 包围盒的宽度
		public static final float boundheight = 39f; // 包围盒的长度
		
		public static final float boundx = 0f; // 包围盒的基准点的x坐标
		public static final float boundy = 0f; // 包围盒的基准点的y坐标
		
		public static final float gX = 2f; // 中心点的x坐标
		public static final float gY = 46f; // 中心点的y坐标
		
		public static final float tX = 2f; // 目标点的x坐标
		public static final float tY = 10f; // 目标点的y坐标
		
		public static final float ani = 0.05f; // 动画长度
	}
	
	public static final class cross {
		
		public static final float speed = 400f; // 十字架的飞行速度

		public static final float boundwidth = 33f; // 包围盒的宽度
		public static final float boundheight = 55f; // 包围盒的长度
		
		public static final float boundx = 0f; // 包围盒的基准点的x坐标
		public static final float boundy = 0f; // 包围盒的基准点的y坐标
		
		public static final float gX = 12f; // 中心点的x坐标
		public static final float gY = 90f; // 中心点的y坐标
		
		public static final float tX = 12f; // 目标点的x坐标
		public static final float tY = 7f; // 目标点的y坐标
		
		public static final float ani = 0.05f; // 动画长度
	}

	/**
	 * Shares its simple name with the monster CrossCross that Vampire imports, so from such code
	 * it must be written CP.CrossCross.
	 */
	public static final class CrossCross {

		public static final float star_width = 55f; // 星星的宽度
		public static final float star_height = 55f; // 星星的高度
		
		public static final float cross_width = 52f; // 十字架的宽度
		public static final float cross_height = 52f; // 十字架的高度
		
		public static final float line_length = 28f; // 线的长度
		public static final float line_height = 16f; // 线的高度
		
		public static final float dead_time = 0.5f; // 死亡后淡出的时间
		
		/**
		 * 5 / 60f is 1/12, about 0.0833.
		 */
		public static final float ani = 5/60f; // 动画长度
	}
	
	public static final class thorn {
		
		public static final float width = 146f; // 图像的宽度
		public static final float height= 93f; // 图像的长度

		public static final float boundwidth = 54f; // 包围盒的宽度
		public static final float boundheight = 33f; // 包围盒的长度
		
		public static final float boundx = 39f; // 包围盒的基准点的x坐标
		public static final float boundy = 0f; // 包围盒的基准点的y坐标
		
		public static final float ani = 1 / 24f; // 动画时长
	}

	public static final class obstacle {
		
		/**
		 * All six obstacle arrays have five entries, with zeros at index 0; the real sizes sit at
		 * indices 1 to 4.
		 */
		public static final float width[] = new float[] {
			0, 116, 210, 149, 162
		}; // 图像的宽度
		public static final float height[] = new float[] {
			0, 109, 127, 97, 132
		}; // 图像的长度

		public static final float boundwidth[] = new float[] {
			0, 39, 108, 39, 56
		}; // 包围盒的宽度
		public static final float boundheight[] = new float[] {
			0, 53, 49, 53, 83
		}; // 包围盒的长度
		
		public static final float boundx[] = new float[] {
			0, 23, 37, 27, 38
		}; // 包围盒的基准点的x坐标
		public static final float boundy[] = new float[] {
			0, 0, 1, 53, 0
		}; // 包围盒的基准点的y坐标
		
		public static final float ani = 1 / 24f; // 动画时长
	}
	
	public static final class gold {
		
		public static final float gold_x = 0f; // 图片在纹理中的起点坐标x
		public static final float gold_y = 57f; // 图片在纹理中的起点坐标y
		public static final float dis_width = 28f; // 每个小图片的长度
		public static final float dis_height = 35f; // 每个小图片的宽度
		
		/**
		 * parX = 28 × 3 / 4 = 21 and parY = 35 × 5 / 7 = 25.
		 */
		public static final float parX = dis_width * 3 / 4; // 闪光的x轴偏移
		public static final float parY = dis_height * 5 / 7; // 闪光的y轴偏移

		/**
		 * 25 per row and 10 per column give 250 cells in the sheet.
		 */
		public static final int numOneRow = 25; // 图片中每一行的图片个数
		public static final int numOneCol = 10; // 图片中每一列的图片个数
		public static final float speed = 1000f; // 黄金飞到人物身上的速度
		public static final int value = 1; // 黄金自身的价值
		
		/**
		 * Same count as the five entries in magnetTime and nightmare.liveTime.
		 */
		public static final int levelNum = 5;
		
		public static final float ani = 1 / 18f;
	}
	
	/**
	 * Like CrossCross, written as CP.Tune where the actor class Tune is imported, as in RoleActor.
	 */
	public static final class Tune {
		
		public static final float ani = 0.1f;
	}
	
	public static final class magnet {
		
		/**
		 * Five durations, indices 0 to 4, rising from 10 to 40.
		 */
		public static final float[] magnetTime = new float[] {
			10f, 20f, 25f, 30f, 40f
		}; // 磁铁吸引时长
		public static final float magnetDis = 250f; // 磁铁的影响距离
		public static final float g = 4000; // 磁铁吸引的加速度
	}
}
