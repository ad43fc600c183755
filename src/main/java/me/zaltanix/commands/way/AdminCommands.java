package me.zaltanix.commands.way;

/**
 * 这是需要操作员或相关权限以上的人才能使用的命令
 * 可以用来做<b>仅管理员可使用的命令</b>的命令标签
 */
public interface AdminCommands {

}
